/*
 * Applies the crop aspect ratio matching the tapped ratio button.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;

import com.prinefen.picnicskyfilter.R;

class CropRatioClickListener implements View.OnClickListener {

    final CropActivityV2 activity;

    //constructor
    CropRatioClickListener(CropActivityV2 activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // Fixed ratio is switched on first, so every preset except free stays fixed. An unlisted
        // id leaves it fixed at the previous ratio.
        activity.cropView.setFixedAspectRatio(true);
        switch (v.getId()) {
            case R.id.rl_ratio_free:
                activity.cropView.setFixedAspectRatio(false);
                break;
            case R.id.rl_ration_16_9:
                activity.cropView.setAspectRatio(16, 9);
                break;
            case R.id.rl_ration_1_1:
                activity.cropView.setFixedAspectRatio(true);
                activity.cropView.setAspectRatio(1, 1);
                break;
            case R.id.rl_ration_3_2:
                activity.cropView.setAspectRatio(3, 2);
                break;
            case R.id.rl_ration_9_16:
                activity.cropView.setAspectRatio(9, 16);
                break;
        }

    }
}
