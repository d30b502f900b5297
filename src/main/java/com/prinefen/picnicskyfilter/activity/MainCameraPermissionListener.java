/*
 * Dexter handler for the main screen's storage and camera request. If every permission is granted
 * and at least one camera exists, it launches the camera through cameraHelper with code 31.
 * Otherwise it shows a toast.
 */
package com.prinefen.picnicskyfilter.activity;

import android.hardware.Camera;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class MainCameraPermissionListener implements MultiplePermissionsListener {

    final MainPermissionCallback owner;

    //constructor
    MainCameraPermissionListener(MainPermissionCallback cameraHelper) {
        owner = cameraHelper;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            if (Camera.getNumberOfCameras() > 0) {
                owner.activity.cameraHelper.launchCamera(31);
            } else {
                Toast.makeText(owner.activity, "Failed to connect to camera", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.activity.activity, "Permission denied!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest>
                                                           list, PermissionToken permissionToken) {
        // Continues the permission prompt without any explanation step.
        permissionToken.continuePermissionRequest();
    }
}
