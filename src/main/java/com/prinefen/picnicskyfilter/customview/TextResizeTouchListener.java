/*
 * Resizes the frame's clipArtView from its zoom handle by changing the width, height, leftMargin
 * and topMargin of its RelativeLayout params. A down stores the touch point, the view's size and
 * its margins on the frame. Each move measures the drag from that stored point, so size and
 * margins are recomputed from the down values rather than added up move by move. Results go to
 * frame.layoutListener. The start fields on StickerFrame are shared with the drag and rotate
 * listeners.
 */
package com.prinefen.picnicskyfilter.customview;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The zoom handle grows the view evenly about its centre. Each pixel of projected drag adds 2 to
 * the size and moves the margin back by 1.
 */
class TextResizeTouchListener implements View.OnTouchListener {
    final StickerFrame frame;

    TextResizeTouchListener(StickerFrame frame) {
        this.frame = frame;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motion) {
        int rawX = (int) motion.getRawX();
        int rawY = (int) motion.getRawY();
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) frame.clipArtView.getLayoutParams();
        // getAction() is not masked, so multi-pointer actions match no case.
        switch (motion.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // All move deltas are measured from this down position, size and margins.
                frame.startX = rawX;
                frame.startY = rawY;
                frame.startWidth = frame.clipArtView.getWidth();
                frame.startHeight = frame.clipArtView.getHeight();
                frame.clipArtView.getLocationOnScreen(new int[2]);
                frame.startLeftMargin = layoutParam.leftMargin;
                frame.startTopMargin = layoutParam.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                float padding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12, frame.getResources().getDisplayMetrics());
                RelativeLayout.LayoutParams width = (RelativeLayout.LayoutParams) frame.editText.getLayoutParams();
                // Every move resets the text's margins to 12 dp on each side, which is 36 px at a
                // display density of 3.
                width.setMargins((int) padding, (int) padding, (int) padding, (int) padding);

                frame.editText.setLayoutParams(width);

                // Drag direction in degrees, moved from -180..180 into 0..360.
                float display = (float) Math.toDegrees(Math.atan2(rawY - frame.startY, rawX - frame.startX));
                if (display < 0.0f)
                    display += 360.0f;

                int deltaX = rawX - frame.startX;
                int deltaY = rawY - frame.startY;
                int deltaYSquared = deltaY * deltaY;
                // Project the drag onto the view's rotated axes
                int spaceX = (int) (Math.sqrt(deltaX * deltaX + deltaYSquared) * Math.cos(Math.toRadians(display - frame.clipArtView.getRotation())));
                int spaceY = (int) (Math.sqrt(deltaX * deltaX + deltaYSquared) * Math.sin(Math.toRadians(display - frame.clipArtView.getRotation())));
                int newWidth = (2 * spaceX) + frame.startWidth;
                int newHeight = (2 * spaceY) + frame.startHeight;

                // Growing always passes this test; shrinking passes only while the text size is at
                // least 8 px. With bounds[0] = 1000, the new width must fall within 201..999.
                if (layoutParam.width <= newWidth || frame.editText.getTextSize() >= 8f) {
                    // Width and height are both checked against bounds[0] only. A size outside the
                    // range leaves that axis's size and margin as they were.
                    if (newWidth > (frame.bounds[0] / 5) && newWidth < frame.bounds[0]) {
                        layoutParam.width = newWidth;
                        layoutParam.leftMargin = (int) (frame.startLeftMargin - spaceX);
                    }
                }

                if (layoutParam.height <= newHeight || frame.editText.getTextSize() >= 8f) {
                    if (newHeight > (frame.bounds[0] / 5) && newHeight < frame.bounds[0]) {
                        layoutParam.height = newHeight;
                        layoutParam.topMargin = (int) (frame.startTopMargin - spaceY);
                    }
                }

                frame.clipArtView.setLayoutParams(layoutParam);
                frame.layoutListener.onLayoutChanged(layoutParam);
                break;
        }
        frame.clipArtView.invalidate();
        // Always true, so the handle keeps receiving the moves of a gesture it started.
        return true;
    }
}
