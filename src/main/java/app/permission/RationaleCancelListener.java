/*
 * Canceling the combined rationale list dialog reruns PermissionHelper's pending processing, which
 * may report results or show another dialog.
 */
package app.permission;

import android.content.Context;
import android.content.DialogInterface;

final class RationaleCancelListener implements DialogInterface.OnCancelListener {
    final Context context;

    RationaleCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionHelper.processPendingPermissions(context);
    }
}
