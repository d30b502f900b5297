/*
 * Reacts only to request 3 with plusAdded true. It stores a CropActivityV2 intent in the static
 * cropIntent, then asks Dexter for storage and camera permissions. MainCameraPermissionListener
 * handles the result. Any other request is ignored.
 */
package com.prinefen.picnicskyfilter.activity;

import android.Manifest;
import android.content.Intent;

import app.permission.PermissionHelper;

import com.karumi.dexter.Dexter;

class MainPermissionCallback implements PermissionHelper.PermissionCallback {

    final MainActivity activity;

    //constructor
    MainPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int request, boolean plusAdded) {


        if (request == 3 && plusAdded) {
            AdBaseActivity.cropIntent = new Intent(activity.getApplicationContext(), CropActivityV2.class);
            Dexter.withActivity(activity.activity)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .withListener(new MainCameraPermissionListener(this)).check();
        }

    }
}
