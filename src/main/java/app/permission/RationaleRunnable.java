/*
 * Runs after the 200 ms delay posted by requestPermission. It records the permission as pending,
 * then shows the rationale entry at requestCode - 1. For example, code 4 uses the fourth string.
 */
package app.permission;

import android.app.Activity;

import com.prinefen.picnicskyfilter.R;

final class RationaleRunnable implements Runnable {

    final String permission;
    final int requestCode;
    final Activity activity;

    RationaleRunnable(String permission, int requestCode, Activity activity) {
        this.permission = permission;
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void run() {
        PermissionHelper.pendingPermission = permission;
        PermissionHelper.pendingRequestCode = requestCode;
        PermissionHelper.showRationale(activity, activity.getResources().getStringArray(R.array.ratinale_list)[requestCode - 1]);
    }
}
