/*
 * When the single-permission rationale dialog is canceled, hands control to PermissionHelper so it
 * reports and clears the pending result.
 */
package app.permission;

import android.content.Context;
import android.content.DialogInterface;

final class PermissionCancelListener implements DialogInterface.OnCancelListener {
    final Context context;

    PermissionCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionHelper.processPendingPermissions(context);
    }
}
