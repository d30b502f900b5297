/*
 * Builds the crop preview on the UI thread: onPreExecute sizes resizeLayout, and onPostExecute
 * renders the preview, copies it into savedBitmap and fills the move and gesture views.
 * doInBackground does nothing, so all the work runs on the main thread before and after an empty
 * background step.
 */
package com.prinefen.picnicskyfilter.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

class EditPreviewTask extends AsyncTask<Void, Void, Void> {
    final ToolbarClickListener holder;

    EditPreviewTask(ToolbarClickListener listener) {
        this.holder = listener;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        return null;
    }

    @Override
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        // The preview is requested at one third of mainLayout's size with integer division, e.g.
        // 1080 by 1500 gives 360 by 500.
        this.holder.activity.previewBitmap = this.holder.activity.buildCropPreview(this.holder.activity.mainLayout.getWidth() / 3, this.holder.activity.mainLayout.getHeight() / 3);
        // savedBitmap takes the source bitmap's dimensions in ARGB_4444 and gets the preview drawn
        // at its top-left corner.
        this.holder.activity.savedBitmap = Bitmap.createBitmap(EditActivity.sourceBitmap.getWidth(), EditActivity.sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        new Canvas(this.holder.activity.savedBitmap).drawBitmap(this.holder.activity.previewBitmap, 0.0f, 0.0f, null);
        this.holder.activity.moveImage.setVisibility(View.VISIBLE);
        // moveImage shows the filtered bitmap when one exists, otherwise the source bitmap.
        if (this.holder.activity.filteredBitmap != null) {
            this.holder.activity.moveImage.setImageBitmap(this.holder.activity.filteredBitmap);
        } else {
            this.holder.activity.moveImage.setImageBitmap(EditActivity.sourceBitmap);
        }
        if (this.holder.activity.previewBitmap != null) {
            this.holder.activity.gestureView.setImageBitmap(this.holder.activity.previewBitmap);
        }
        this.holder.activity.panelState = 1;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Square params: both sides take mainLayout's width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.holder.activity.mainLayout.getWidth(), this.holder.activity.mainLayout.getWidth());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.holder.activity.resizeLayout.setLayoutParams(layoutParams);
        this.holder.activity.resizeLayout.invalidate();
    }
}
