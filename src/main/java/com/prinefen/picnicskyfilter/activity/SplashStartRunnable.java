/*
 * Opens MainActivity from the splash screen and finishes the splash, so back does not return to
 * it.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.Intent;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
