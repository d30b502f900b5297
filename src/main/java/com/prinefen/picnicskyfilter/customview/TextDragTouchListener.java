/*
 * Moves a sticker frame's clipArtView with the finger by rewriting the margins of its
 * RelativeLayout params, then hands each event that gets that far to a GestureDetector. A down
 * stores the finger's offset in the frame's startX and startY and captures parentLayout. Each move
 * turns the raw position back into margins, checks them against parentLayout and reports the new
 * params through frame.layoutListener. The resize and rotate listeners also write the start fields
 * on StickerFrame, so each move relies on this listener's own down having set them.
 */
package com.prinefen.picnicskyfilter.customview;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Drags the frame's clipArtView by rewriting its margins. It also feeds each event to a detector
 * that handles double taps.
 */
class TextDragTouchListener implements View.OnTouchListener {
    /**
     * Built once in the constructor around DoubleTapListener(this). It receives every event that
     * gets past the selection check.
     */
    final GestureDetector gestureDetector;
    final StickerFrame frame;
    final Activity activity;

    TextDragTouchListener(StickerFrame frame, Activity activity) {
        this.frame = frame;
        this.activity = activity;

        gestureDetector = new GestureDetector(activity, new DoubleTapListener(this));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.frame.clipArtView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.frame.clipArtView.getLayoutParams();
        // While the text is selected, the event reaches neither dragging nor the gesture detector.
        if (this.frame.editText.isSelected()) {
            return false;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.frame.clipArtView.performClick();
                // Move uses the parentLayout captured here for its bounds.
                this.frame.parentLayout = (RelativeLayout) this.frame.getParent();
                this.frame.clipArtView.performClick();
                this.frame.closeButton.setVisibility(View.VISIBLE);
                this.frame.flipButton.setVisibility(View.VISIBLE);
                this.frame.rotateButton.setVisibility(View.VISIBLE);
                this.frame.editButton.setVisibility(View.VISIBLE);
                this.frame.outlineButton.setVisibility(View.VISIBLE);
                // Records the finger's offset from the view's top-left, so the view does not jump
                // under the finger on the first move.
                this.frame.startX = (int) (motionEvent.getRawX() - (float) layoutParams.leftMargin);
                this.frame.startY = (int) (motionEvent.getRawY() - (float) layoutParams.topMargin);
            // A down falls through to this break, so it never runs the move code.
            case MotionEvent.ACTION_UP:
            default:
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                // Keep at least half of the view inside the parent
                if (rawX - this.frame.startX > -(this.frame.clipArtView.getWidth() * 1 / 2) && rawX - this.frame.startX < this.frame.parentLayout.getWidth() - this.frame.clipArtView.getWidth() / 2) {
                    layoutParams.leftMargin = rawX - this.frame.startX;
                }

                if (rawY - this.frame.startY > -(this.frame.clipArtView.getHeight() * 1 / 2) && rawY - this.frame.startY < this.frame.parentLayout.getHeight() - this.frame.clipArtView.getHeight() / 2) {
                    layoutParams.topMargin = rawY - this.frame.startY;
                }

                // Large negative right and bottom margins keep RelativeLayout from shrinking the
                // view near the parent's edges.
                layoutParams.rightMargin = -1000;
                layoutParams.bottomMargin = -1000;

                this.frame.clipArtView.setLayoutParams(layoutParams);
                // The listener gets the same params object that the view now holds, not a copy.
                this.frame.layoutListener.onLayoutChanged(layoutParams);
                break;
        }


        this.frame.clipArtView.invalidate();
        // The detector's answer becomes this listener's return value, so the detector decides
        // whether Android counts the event as consumed.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
