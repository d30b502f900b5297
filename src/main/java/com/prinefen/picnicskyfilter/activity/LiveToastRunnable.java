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
        c.a.c.c_2.a(this.activity, this.message);
    }
}
