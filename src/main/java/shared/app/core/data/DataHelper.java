/*
 * Takes an activity in its constructor, but stores nothing and has no behaviour.
 */
package shared.app.core.data;

import android.app.Activity;

/**
 * Per-screen data helper that AdBaseActivity creates with its activity; it holds nothing yet.
 */
public class DataHelper {

    public DataHelper(Activity activity) {
    }
}
