/*
 * Receives every PermissionHelper result, and ignores other request codes and denials. A granted
 * request 3 first sets the shared cropIntent, then asks Dexter for the runtime permissions from
 * activity.activity. LiveFilterPermissionListener is handed this callback so it can reach the
 * MainActivity.
 */
package com.prinefen.picnicskyfilter.activity;

import android.Manifest;
import android.content.Intent;

import app.permission.PermissionHelper;

import com.karumi.dexter.Dexter;

/**
 * Handles request 3 for the live camera on the main screen. Like MainPermissionCallback, it
 * prepares the crop intent and asks for storage and camera; the listener then opens
 * LiveFilterActivity.
 */
class LiveFilterPermissionCallback implements PermissionHelper.PermissionCallback {

    final MainActivity activity;

    //constructor
    LiveFilterPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int request, boolean isGranted) {
        if (request == 3 && isGranted) {
            // cropIntent is read through the AdBaseActivity class, so this assignment replaces any
            // intent stored there earlier.
            AdBaseActivity.cropIntent = new Intent(activity.getApplicationContext(), CropActivityV2.class);
            Dexter.withActivity(activity.activity)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .withListener(new LiveFilterPermissionListener(this)).check();
        }
    }
}
