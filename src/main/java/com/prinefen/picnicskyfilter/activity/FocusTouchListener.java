/*
 * Turns a touch on the camera preview into a focus request at that point, passing a
 * FocusResultCallback to report the outcome.
 */
package com.prinefen.picnicskyfilter.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements View.OnTouchListener {

    final LiveFilterActivity activity;

    //constructor
    FocusTouchListener(LiveFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Scaled to a 0-1 fraction of the view. A tap at x 540 on a 1080-wide view gives
                // 0.5.
                final float fx = event.getX() / activity.cameraView.getWidth();
                final float fy = event.getY() / activity.cameraView.getHeight();
                Log.i("libCGE_java", String.format("Tap to focus: %g, %g", event.getX(), event.getY()));
                activity.cameraView.focusAtPoint(fx, fy, new FocusResultCallback(FocusTouchListener.this, fx, fy));
            }
            default:
                break;
        }

        // Returns true for every event, so the view keeps delivering the rest of each gesture
        // here.
        return true;
    }
}
