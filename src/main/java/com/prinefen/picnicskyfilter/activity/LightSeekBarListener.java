/*
 * Turns drags on the editor's light strength bar into a new render. onSeeking stores
 * EditActivity.fromUser while the bar moves, and onStopTrackingTouch reads that flag once the
 * finger lifts. A change the user did not make leaves the picture as it is.
 */
package com.prinefen.picnicskyfilter.activity;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

class LightSeekBarListener implements OnSeekChangeListener {
    final EditActivity activity;

    LightSeekBarListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Records whether the latest change came from the user; this is read when tracking stops.
        this.activity.fromUser = seekParams.fromUser;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // Only user drags redraw. The progress is kept in lightStrength and lightBitmap is rebuilt
        // before ApplyEffectTask runs.
        if(activity.fromUser) {
            this.activity.lightStrength = seekBar.getProgress();
            // applyFilterLevel gets the same progress value that was just stored, so lightStrength
            // and lightBitmap come from one value.
            this.activity.lightBitmap = this.activity.applyFilterLevel(seekBar.getProgress());
            this.activity.new ApplyEffectTask().execute(new Void[0]);
        }
    }
}
