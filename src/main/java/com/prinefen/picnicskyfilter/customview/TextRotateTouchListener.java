/*
 * Rotates the frame by how far the finger's angle around the frame's centre has turned, measured
 * in screen coordinates. A down stores the start rotation, the centre and the start vector on the
 * frame, overwriting fields that the drag and resize listeners also use. Each move compares the
 * current angle with that start vector.
 */
package com.prinefen.picnicskyfilter.customview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Turns the frame about its centre by how far the finger's angle has changed since down.
 */
class TextRotateTouchListener implements View.OnTouchListener {
    final StickerFrame frame;

    TextRotateTouchListener(StickerFrame frame) {
        this.frame = frame;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) frame.clipArtView.getLayoutParams();
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        // getAction() is not masked, so only single-pointer down and move events match.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                frame.parentLayout = (RelativeLayout) frame.getParent();
                int[] loc = new int[2];
                frame.parentLayout.getLocationOnScreen(loc);

                frame.startRotation = frame.clipArtView.getRotation();
                // The centre is in screen coordinates (margin, plus half the size, plus the
                // parent's screen offset) so it can be compared with raw touch positions.
                frame.centerX = (layoutParam.leftMargin + (frame.getWidth() / 2)) + loc[0];
                frame.centerY = (layoutParam.topMargin + (frame.getHeight() / 2)) + loc[1];
                frame.startX = rawX - frame.centerX;
                // Y is taken as centre minus touch, so atan2 gives standard counterclockwise
                // angles.
                frame.startY = frame.centerY - rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Both angles are recomputed from the down values on every move. The rotation is
                // therefore the start rotation plus the whole turn since down, not a running sum.
                double f2 = Math.toDegrees(Math.atan2((double) frame.startY, (double) frame.startX));
                double d = Math.toDegrees(Math.atan2((double) (frame.centerY - rawY), (double) (rawX - frame.centerX)));

                // Start angle minus current angle turns a counterclockwise finger motion into
                // clockwise View rotation. For example, 90 to 0 degrees gives 90. The result is
                // truncated to whole degrees and kept within 0..359.
                int ds = (int) (f2 - d);
                if (ds < 0)
                    ds += 360;

                frame.clipArtView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // With a start rotation of 350 and ds of 20, the angle passed to rotate is 370 %
                // 360 = 10.
                frame.rotate((float) ((frame.startRotation + ds) % 360));
                break;
        }


        frame.clipArtView.invalidate();
        return true;
    }
}
