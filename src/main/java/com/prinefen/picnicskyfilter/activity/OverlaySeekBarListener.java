/*
 * Turns drags on the editor's overlay strength bar into a new render. It works like
 * LightSeekBarListener but uses applyBlurLevel, overlayStrength and overlayBitmap. onSeeking
 * stores fromUser, and onStopTrackingTouch reads it when the finger lifts.
 */
package com.prinefen.picnicskyfilter.activity;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

class OverlaySeekBarListener implements OnSeekChangeListener {
    final EditActivity activity;

    OverlaySeekBarListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // fromUser is shared with LightSeekBarListener, so the last bar touched sets it.
        this.activity.fromUser = seekParams.fromUser;
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // Only user drags redraw. The progress is kept in overlayStrength and overlayBitmap is
        // rebuilt before ApplyEffectTask runs.
        if(activity.fromUser) {
            this.activity.overlayStrength = seekBar.getProgress();
            this.activity.overlayBitmap = this.activity.applyBlurLevel(seekBar.getProgress());
            // Each release starts a new ApplyEffectTask instance.
            this.activity.new ApplyEffectTask().execute(new Void[0]);
        }
    }
}
