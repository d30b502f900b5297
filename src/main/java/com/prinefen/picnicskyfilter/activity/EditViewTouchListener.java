/*
 * On a down event while the activity is dirty, records the touch point and rebuilds the preview
 * output. After any touch it clears text icons, clip arts and the active view.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.MotionEvent;
import android.view.View;

class EditViewTouchListener implements View.OnTouchListener	{
    final EditActivity activity;

    EditViewTouchListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.activity.isDirty) {
                this.activity.gestureView.getLocationOnScreen(new int[2]);
                // getX and getY are relative to the touched view and are truncated to int, so
                // 120.7 becomes 120.
                this.activity.touchX = (int) motionEvent.getX();
                this.activity.touchY = (int) motionEvent.getY();
                this.activity.buildPreviewOutput();
            }
        }
        // This reset runs for every action, not only ACTION_DOWN.
        this.activity.resetTextIcons();
        this.activity.clearClipArts();
        this.activity.activeView = null;
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
