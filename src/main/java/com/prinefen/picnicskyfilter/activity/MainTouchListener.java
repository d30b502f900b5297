/*
 * Every ACTION_DOWN calls EditActivity.clearClipArts. Returning true for every event consumes the
 * whole gesture, so the view's own touch handling never runs.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * mainLayout gets only the touches that no sticker or text took, so a press there deselects them.
 */
class MainTouchListener implements View.OnTouchListener {
    final EditActivity activity;

    MainTouchListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.clearClipArts();
        }
        return true;
    }
}
