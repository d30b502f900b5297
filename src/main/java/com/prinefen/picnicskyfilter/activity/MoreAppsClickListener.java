/*
 * Opens the link for the tapped more-apps button through a chooser titled "Choose browser".
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinefen.picnicskyfilter.R;

class MoreAppsClickListener implements View.OnClickListener {

    final MainActivity activity;

    //constructor
    MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        // Ids other than the two listed leave the intent null, so nothing opens.
        switch (v.getId()) {

            case R.id.moreapps1:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.pendingImagePath));
                break;
            case R.id.moreapps2:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.pendingCameraPath));
                break;

        }
        // Opens only if some app can handle the URI, which avoids ActivityNotFoundException.
        if (i != null && i.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(i, "Choose browser"));
        }
    }
}
