/*
 * Swaps which of two EditActivity views is visible as the press goes down and comes back up.
 * ACTION_CANCEL is handled with ACTION_UP, so a gesture taken over by a parent still brings back
 * the edited view. Move events fall to default and change nothing. Returning true keeps the rest
 * of the gesture coming here, which the release branch needs.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * While iv_originalImage is pressed, the unedited picture (gestureViewOriginal, which LayoutSizer
 * fills with the source) is shown in place of the edited one; releasing shows the edited one again.
 */
class OriginalImageTouchListener implements View.OnTouchListener {
    final EditActivity activity;

    OriginalImageTouchListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.gestureViewOriginal.setVisibility(View.VISIBLE);
                this.activity.gestureView.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.activity.gestureView.setVisibility(View.VISIBLE);
                this.activity.gestureViewOriginal.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        return true;
    }
}
