/*
 * Drags the view it is attached to using raw screen positions. The offsets are stored on the
 * listener, so one instance tracks one gesture at a time.
 */
package com.prinefen.picnicskyfilter.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with the finger: the view keeps the offset between its corner and the
 * point where the finger went down.
 */
public class ViewTouchListener implements View.OnTouchListener {
    private float offsetX;
    private float offsetY;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates do not shift as the view moves, unlike the event's view-relative
                // ones. A view at x 100 touched at raw 150 stores -50, and a move to raw 300 puts
                // it at 250.
                offsetX = view.getX() - motionEvent.getRawX();
                offsetY = view.getY() - motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setX(motionEvent.getRawX() + offsetX);
                view.setY(motionEvent.getRawY() + offsetY);
                break;
            default:
                break;
        }
        return true;
    }
}
