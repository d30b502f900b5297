/*
 * Adds no behaviour to PermissionSettingsListener, so a click starts the same app details screen
 * with the given context.
 */
package app.permission;

import android.content.Context;

/**
 * The rationale list dialog's "App settings" button opens this app's page in the system settings,
 * as the single rationale dialog's does.
 */
final class RationaleSettingsListener extends PermissionSettingsListener {

    RationaleSettingsListener(Context context) {
        super(context);
    }
}
