/*
 * Starts a prepared intent from the helper's Activity. ScreenshotHelper posts it to the UI thread
 * to open SaveActivity after a save.
 */
package app.share;

import android.content.Intent;

class StartIntentTask implements Runnable {

    final ScreenshotHelper helper;
    final Intent intent;

    StartIntentTask(ScreenshotHelper helper, Intent intent) {
        this.helper = helper;
        this.intent = intent;
    }

    @Override
    public void run() {
        helper.activity.startActivity(intent);
    }
}
