/*
 * Opens one of two SaveActivity strings as a view URI in a chooser titled "Choose browser":
 * moreapps1 uses pendingPath, moreapps2 uses pendingName.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinefen.picnicskyfilter.R;

class SaveMoreAppsClickListener implements View.OnClickListener {
    final SaveActivity activity;

    SaveMoreAppsClickListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.moreapps1:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.pendingPath));
                break;
            case R.id.moreapps2:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.pendingName));
                break;
        }
        // Any other view id leaves intent null, and when no installed app resolves the URI nothing
        // starts, which avoids ActivityNotFoundException.
        if (intent != null && intent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivity(Intent.createChooser(intent, "Choose browser"));
        }
    }
}
