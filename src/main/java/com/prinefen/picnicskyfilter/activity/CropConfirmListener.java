package com.prinefen.picnicskyfilter.activity;

import android.content.Intent;
import android.view.View;

class CropConfirmListener implements View.OnClickListener {

    final CropActivityV2 activity;

    //constructor
    CropConfirmListener(CropActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cropped bitmap travels through the static lastBitmap, not through intent extras.
        // A crop that fails closes the screen without opening the editor.
        try {
            if (activity.cropView.getCroppedImage() == null) {
                activity.finish();
                return;
            }
            AdBaseActivity.setLastBitmap(activity.cropView.getCroppedImage());

        } catch (IllegalArgumentException err) {
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, EditActivity.class);
        // NEW_TASK is set before the loader helper receives the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.loaderHelper.showAdOrStart(intent);
        activity.finish();

    }
}
