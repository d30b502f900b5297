/*
 * Handles a click from any dialog button by starting the system's app details screen for this
 * package. It ignores which dialog and which button sent the click, and always uses the context
 * given at construction.
 */
package app.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The rationale dialog's "App settings" button opens this app's page in the system settings, where
 * the permissions can be granted.
 */
class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final Context context;

    PermissionSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "package" scheme with this app's package name is what lets
        // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own page.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
