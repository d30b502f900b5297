/*
 * Sizes and centers EditActivity's resizeLayout inside mainLayout, then optionally shows the
 * bitmap and refreshes artLoader. With useFixedSize the box is a square of mainLayout's width;
 * otherwise it is the largest box with the bitmap's aspect ratio that fits inside mainLayout. The
 * size is first stored in the activity's screenWidth and screenHeight and then applied as layout
 * params.
 */
package com.prinefen.picnicskyfilter.activity;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.prinefen.picnicskyfilter.utils.DimensionConverter;

class LayoutSizer implements Runnable {
    final boolean useFixedSize;
    final Bitmap bitmap;
    final EditActivity activity;
    final boolean updateEditor;
    final boolean showImage;

    LayoutSizer(EditActivity activity, boolean useFixedSize, Bitmap bitmap, boolean updateEditor, boolean showImage) {
        this.activity = activity;
        this.useFixedSize = useFixedSize;
        this.bitmap = bitmap;
        this.updateEditor = updateEditor;
        this.showImage = showImage;
    }

    @Override
    public void run() {
        // isTouching is set from useFixedSize even when the run returns early for a null bitmap.
        activity.isTouching = this.useFixedSize;
        RelativeLayout.LayoutParams params;
        if (this.useFixedSize) {
            activity.screenWidth = this.activity.mainLayout.getWidth();
            activity.screenHeight = this.activity.mainLayout.getWidth();
            params = new RelativeLayout.LayoutParams(this.activity.screenWidth, this.activity.screenHeight);
        } else if (this.bitmap == null) {
            return;
        } else {
            // A container wider than the bitmap fills its height, else its width. Example:
            // mainLayout 1080x1500 and bitmap 1000x2000 give 0.72 > 0.5, so height 1500 and width
            // 750; a 4000x3000 bitmap gives 1080x810.
            if ((((float) this.activity.mainLayout.getWidth()) * 1.0f) / ((float) this.activity.mainLayout.getHeight()) > (((float) this.bitmap.getWidth()) * 1.0f) / ((float) this.bitmap.getHeight())) {
                this.activity.screenHeight = this.activity.mainLayout.getHeight();
                this.activity.screenWidth = (this.bitmap.getWidth() * this.activity.screenHeight) / this.bitmap.getHeight();
            } else {
                this.activity.screenWidth = this.activity.mainLayout.getWidth();
                this.activity.screenHeight = (this.bitmap.getHeight() * this.activity.screenWidth) / this.bitmap.getWidth();
            }
            params = new RelativeLayout.LayoutParams(this.activity.screenWidth, this.activity.screenHeight);
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.activity.resizeLayout.setLayoutParams(params);
        this.activity.resizeLayout.invalidate();
        if (!this.updateEditor) {
            this.activity.showImage(this.bitmap, true);
        }
        if (this.showImage) {
            this.activity.gestureViewOriginal.setImageBitmap(this.bitmap);
        }
        // resizeLayout still reports its size from the last layout pass here, since
        // setLayoutParams only requests a new layout.
        this.activity.artLoader = DimensionConverter.convert(this.activity.context, new int[]{this.activity.mainLayout.getWidth(), this.activity.mainLayout.getHeight()}, new int[]{this.activity.resizeLayout.getWidth(), this.activity.resizeLayout.getHeight()});
    }
}
