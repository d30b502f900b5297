/*
 * Click handler that closes the crop screen without storing any cropped bitmap.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;

class CropCancelListener implements View.OnClickListener {

    final CropActivityV2 activity;

    //constructor
    CropCancelListener(CropActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
