/*
 * Dexter handler for the live filter's permission request. When every permission is granted and
 * the device reports at least one camera, it starts LiveFilterActivity for a result. A missing
 * camera or a denied permission shows a toast instead. When a rationale is due, it simply
 * continues the request without explaining anything to the user.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class LiveFilterPermissionListener implements MultiplePermissionsListener {

    final LiveFilterPermissionCallback owner;

    //constructor
    LiveFilterPermissionListener(LiveFilterPermissionCallback cameraHelper) {
        owner = cameraHelper;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            if (Camera.getNumberOfCameras() > 0) {
                // Request code 31 is the same one MainCameraPermissionListener passes to
                // launchCamera, so results from both routes share one code.
                owner.activity.startActivityForResult(new Intent(owner.activity.activity,
                        LiveFilterActivity.class), 31);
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
        // Goes on with the system permission prompt without showing an explanation first.
        permissionToken.continuePermissionRequest();
    }
}
