// Small replacement (stand-in) for an outside app-rating dialog library (b.a.b), which no registry
// here serves: what it keeps in the app's preferences.
package b.a.b;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class RatePreferences {

    static final String KEY_SHOW_DIALOG = "rate_dialog_show";
    static final String KEY_LAUNCH_COUNT = "rate_dialog_launch_count";

    private RatePreferences() {
    }

    /** Stores whether the rating dialog may be offered again. */
    public static void setShowDialog(Context context, boolean show) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(KEY_SHOW_DIALOG, show).apply();
    }

    /** Records one launch of the app; shows nothing. */
    public static void onLaunch(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit().putInt(KEY_LAUNCH_COUNT, preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply();
    }
}
