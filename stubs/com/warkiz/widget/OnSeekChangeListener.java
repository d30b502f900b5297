// Small replacement (stand-in) for the IndicatorSeekBar library (com.warkiz.widget): the listener
// that IndicatorSeekBar reports to.
package com.warkiz.widget;

public interface OnSeekChangeListener {

    /** Called on every progress change. */
    void onSeeking(SeekParams seekParams);

    /** Called when the user starts tracking the thumb. */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /** Called when the user stops tracking the thumb. */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
