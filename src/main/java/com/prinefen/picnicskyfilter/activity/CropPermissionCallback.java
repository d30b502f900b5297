package com.prinefen.picnicskyfilter.activity;

import android.content.Intent;

import app.permission.PermissionHelper;

import com.karumi.dexter.Dexter;

/**
 * Handles request 3 from the gallery button and the live filter screen. It prepares the crop
 * intent, then asks for storage permissions only.
 */
class CropPermissionCallback implements PermissionHelper.PermissionCallback {

    final AdBaseActivity activity;

    CropPermissionCallback(AdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int request, boolean plusAdded) {
        if (request == 3 && plusAdded) {
            // The intent is set before the permission check, so it exists even if the user denies
            // access.
            AdBaseActivity.cropIntent = new Intent(activity.getApplicationContext(), CropActivityV2.class);
            Dexter.withActivity(activity.activity)
                    .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE
                            , android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionsListener(this)).check();
        }
    }
}
