/*
 * When run, shows a fixed message through ToastHelper with the live filter activity as context;
 * both values are captured at construction.
 */
package com.prinefen.picnicskyfilter.activity;

class LiveToastRunnable implements Runnable {
    final LiveFilterActivity activity;
    final String message;

    LiveToastRunnable(LiveFilterActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        app.toast.ToastHelper.show(this.activity, this.message);
    }
}
