/*
 * Sizes the edit canvas to its container and then shows the bitmap in it. The modes are checked in
 * order. twoThirds makes gestureView a centered square two-thirds of the container width.
 * fillWidth makes resizeLayout a centered square of the full width. Otherwise resizeLayout is
 * fitted to the bitmap's aspect ratio, and a null bitmap ends the run early. Sizes come from
 * getWidth and getHeight, which report real values only after layout, so it must run once
 * mainLayout has been measured.
 */
package com.prinefen.picnicskyfilter.activity;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.prinefen.picnicskyfilter.utils.DimensionConverter;

class ImageSizeUpdater implements Runnable {
    final EditActivity activity;
    final boolean fillWidth;
    final boolean twoThirds;
    final Bitmap bitmap;

    ImageSizeUpdater(EditActivity activity, boolean fillWidth, boolean twoThirds, Bitmap bitmap) {
        this.activity = activity;
        this.fillWidth = fillWidth;
        this.twoThirds = twoThirds;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParams;
        // isTouching is set from fillWidth before branching, so the isTouching test below reads
        // this run's flag.
        this.activity.isTouching = this.fillWidth;
        if (this.twoThirds) {
            // Both sides come from the width, so a 900-pixel-wide container gives a 600 by 600
            // square.
            this.activity.screenWidth = this.activity.mainLayout.getWidth() * 2 / 3;
            this.activity.screenHeight = (this.activity.mainLayout.getWidth() * 2) / 3;
            layoutParams = new RelativeLayout.LayoutParams(this.activity.screenWidth, this.activity.screenHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.activity.gestureView.setLayoutParams(layoutParams);
            this.activity.gestureView.invalidate();
        } else {
            if (this.activity.isTouching) {
                this.activity.screenWidth = this.activity.mainLayout.getWidth();
                this.activity.screenHeight = this.activity.mainLayout.getWidth();
                layoutParams = new RelativeLayout.LayoutParams(this.activity.screenWidth, this.activity.screenHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (this.bitmap == null) {
                // Returns before showGestureImage and the artLoader update, so only isTouching has
                // changed.
                return;
            } else {
                // Fit the bitmap's aspect ratio inside the container
                if (((float) this.activity.mainLayout.getWidth()) * 1.0f / ((float) this.activity.mainLayout.getHeight()) > ((float) this.bitmap.getWidth()) * 1.0f / ((float) this.bitmap.getHeight())) {
                    // Container relatively wider than the bitmap uses full height and scaled
                    // width: a 1080x1500 container (0.72) with a 500x1000 bitmap (0.5) gives
                    // height 1500 and width 1500*500/1000 = 750.
                    this.activity.screenHeight = this.activity.mainLayout.getHeight();
                    this.activity.screenWidth = (this.activity.screenHeight * this.bitmap.getWidth()) / this.bitmap.getHeight();
                } else {
                    // Otherwise full width: a 1080x1500 container with a 2000x1000 bitmap gives
                    // width 1080 and height 1080*1000/2000 = 540.
                    this.activity.screenWidth = this.activity.mainLayout.getWidth();
                    this.activity.screenHeight = (this.activity.screenWidth * this.bitmap.getHeight()) / this.bitmap.getWidth();
                }
                layoutParams = new RelativeLayout.LayoutParams(this.activity.screenWidth, this.activity.screenHeight);
            }
            // Applies to both the square and the fitted params; for the square case the rule was
            // already added, and adding it again with TRUE sets the same rule.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.activity.resizeLayout.setLayoutParams(layoutParams);
            this.activity.resizeLayout.invalidate();
        }
        // Reached by both the twoThirds path and the resizeLayout paths.
        this.activity.showGestureImage(this.bitmap, true);
        // Reads resizeLayout's current size, which may still be the old one until the next layout
        // pass applies the new params.
        this.activity.artLoader = DimensionConverter.convert(this.activity.activity, new int[]{this.activity.mainLayout.getWidth(), this.activity.mainLayout.getHeight()}, new int[]{this.activity.resizeLayout.getWidth(), this.activity.resizeLayout.getHeight()});
    }
}
