/*
 * Fits the source bitmap inside mainLayout while keeping its aspect ratio. It then sizes
 * cropResizeLayout to the result, centers it, puts the scaled bitmap in cropView and shows the
 * cropper. It reads mainLayout's measured size, so it only gives a usable result after layout has
 * happened; zero sizes lead to finish.
 */
package com.prinefen.picnicskyfilter.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

class CropLayoutRunnable implements Runnable {

    final CropActivityV2 activity;
    final Bitmap source;

    //constructor
    CropLayoutRunnable(CropActivityV2 activity, Bitmap source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void run() {
        int newWidth;
        int newHeight;
        // If the layout is wider than the image, height is the bound; otherwise width is. For a
        // 1080x1920 layout (ratio 0.5625) and a 4000x3000 bitmap (1.333), the else branch runs:
        // width 1080, height 1080*3000/4000 = 810.
        float measuredRatio = activity.mainLayout.getWidth() * 1.0f / activity.mainLayout.getHeight();
        float bitmapRatio = source.getWidth() * 1.0f / source.getHeight();
        if (measuredRatio > bitmapRatio) {
            newHeight = activity.mainLayout.getHeight();

            if (activity.mainLayout.getHeight() == 0 ||
                    source.getHeight() == 0 ||
                    source.getWidth() == 0) {
                activity.finish();
            }

            // The multiply comes before the integer divide, so less precision is lost than
            // dividing first would lose.
            newWidth = newHeight * source.getWidth() / source.getHeight();
        } else {
            newWidth = activity.mainLayout.getWidth();

            if (activity.mainLayout.getWidth() == 0 ||
                    source.getHeight() == 0 ||
                    source.getWidth() == 0) {
                activity.finish();
            }
            newHeight = newWidth * source.getHeight() / source.getWidth();
        }
        Bitmap outputBitmap = null;
        // Scaling happens only for positive sizes. Otherwise outputBitmap stays null and the
        // activity is told to finish.
        if (newWidth > 0 && newHeight > 0) {
            outputBitmap = Bitmap.createScaledBitmap(source, newWidth, newHeight, false);
        } else {
            activity.finish();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(newWidth, newHeight);
        // Centers the crop area inside its parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // update the layout
        activity.cropResizeLayout.setLayoutParams(layoutParams);
        activity.cropView.setImageBitmap(outputBitmap);
        activity.cropperLayout.setVisibility(View.VISIBLE);
        // Draws the cropper above its siblings.
        activity.cropperLayout.bringToFront();
    }
}
