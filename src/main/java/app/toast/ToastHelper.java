/*
 * Shows text through one shared Toast that is rebuilt only when the given Context differs from the
 * last one seen. The caller's Context is held weakly, only for that comparison, while the Toast
 * itself is built from the application context; show uses LENGTH_LONG.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHelper {
    static Toast toast;
    static WeakReference<Context> lastContext;

    public static void show(Context context, String text) {
        showWithDuration(context, text, Toast.LENGTH_LONG);
    }

    public static void showWithDuration(Context context, String text, int duration) {
        // With the same Context as the previous call the existing Toast is reused, so a different
        // duration argument is not applied.
        if (lastContext == null || lastContext.get() != context) {
            if (context != null) {
                lastContext = new WeakReference<Context>(context);
                toast = Toast.makeText(context.getApplicationContext(), "", duration);
                toast.setDuration(duration);
            } else {
                lastContext = null;
                return;
            }
        }
        if (lastContext.get() != null) {
            if (toast != null) {
                toast.setText(text);
                toast.show();
            }
        }
    }

}
