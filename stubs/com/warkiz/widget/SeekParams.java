// Small replacement (stand-in) for the IndicatorSeekBar library (com.warkiz.widget): the values of
// one progress change.
package com.warkiz.widget;

/**
 * Holds fewer fields than the library's SeekParams.
 */
public class SeekParams {

    public final IndicatorSeekBar seekBar;
    public final int progress;
    /** True when the change came from the user. */
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
