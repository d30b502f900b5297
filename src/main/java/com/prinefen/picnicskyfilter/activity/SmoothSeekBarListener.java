/*
 * Applies the level chosen on the editor's smooth bar through EditActivity.applySmoothLevel, but
 * only for changes the user made. Unlike the light and overlay bars, it keeps its own flag,
 * seekFromUser, and calls applySmoothLevel directly instead of starting ApplyEffectTask.
 */
package com.prinefen.picnicskyfilter.activity;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

class SmoothSeekBarListener implements OnSeekChangeListener {
    final EditActivity activity;

    SmoothSeekBarListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Every move overwrites the flag, so the last move before release decides.
        activity.seekFromUser = seekParams.fromUser;
    }

    /**
     * The smooth level applies only when the flag stored by onSeeking is true. Clearing it first
     * means a second onStopTrackingTouch call without a new onSeeking does nothing.
     */
    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        if (activity.seekFromUser) {
            activity.seekFromUser = false;
            activity.applySmoothLevel(seekBar.getProgress());
        }
    }

}
