/*
 * Handles the result of a multi-permission request made for a CropPermissionCallback owner. When
 * every permission is granted, it starts the image picker through the owner activity's
 * cameraHelper with the argument 24. If any permission is denied, nothing happens in this
 * callback.
 */
package com.prinefen.picnicskyfilter.activity;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class PermissionsListener implements MultiplePermissionsListener {
    /**
     * owner gives access both to the edit activity's cameraHelper and to its context for the
     * toast.
     */
    final CropPermissionCallback owner;

    PermissionsListener(CropPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // A partial grant counts as a denial: the picker opens only when every requested
        // permission is granted.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.owner.activity.cameraHelper.pickImage(24);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The rationale callback shows a "Permission Denied" toast, then the system prompt again.
        Toast.makeText(this.owner.activity.activity, "Permission Denied", Toast.LENGTH_SHORT).show();
        permissionToken.continuePermissionRequest();
    }
}
