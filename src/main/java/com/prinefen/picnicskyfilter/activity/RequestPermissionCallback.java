/*
 * Receives each PermissionHelper result and ignores everything except a granted request 3. On a
 * grant, the ScreenshotHelper given at construction launches the camera. The camera's result comes
 * back under code 31, so the result handler must check that same number.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.Context;

import app.permission.PermissionHelper;
import app.share.ScreenshotHelper;

/**
 * Handles request 3 from MainActivity.requestPermission: once granted, the system camera opens
 * with request code 31.
 */
class RequestPermissionCallback implements PermissionHelper.PermissionCallback {

    final Context context;
    final ScreenshotHelper screenshotHelper;

    //constructor
    RequestPermissionCallback(Context context, ScreenshotHelper screenshotHelper) {
        this.context = context;
        this.screenshotHelper = screenshotHelper;
    }

    @Override
    public void onResult(int request, boolean isGranted) {
        if (request == 3 && isGranted) {
            screenshotHelper.launchCamera(31);
        }
    }
}
