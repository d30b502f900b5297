/*
 * Seek-bar listener for LiveFilterActivity that applies a beautify strength when the user lifts
 * their finger. onSeeking records whether the latest change came from the user.
 * onStopTrackingTouch then writes either the current filter alone or the filter plus a beautify
 * clause into the activity's path fields, and pushes that config to cameraView.
 */
package com.prinefen.picnicskyfilter.activity;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Rebuilds the beautify part of the filter only when the flag recorded in onSeeking is set.
 */
class BeautifySeekListener implements OnSeekChangeListener {

    final LiveFilterActivity activity;
    /**
     * Holds fromUser from the latest onSeeking call, and is false until the first one.
     */
    boolean enabled;

    //constructor
    BeautifySeekListener(LiveFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        enabled = seekParams.fromUser;
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

        if (enabled) {
            if (seekBar.getProgress() != 0) {
                // Scaled in double arithmetic. Progress 5 gives "@beautify face 0.5 900 900 ",
                // while progress 3 gives 0.30000000000000004 because 0.1 is inexact in binary.
                activity.overlayPath = "@beautify face " +
                        ((seekBar.getProgress())) * .1 + " 900 900 ";
                activity.photoPath = (activity.currentFilterName + " " + activity.overlayPath);
            } else {
                // Progress 0 clears overlayPath, and the config becomes just the filter name.
                activity.photoPath = activity.overlayPath = "";
                activity.photoPath = activity.currentFilterName;
            }

            activity.cameraView.setFilterWithConfig(activity.photoPath);
        }

    }
}
