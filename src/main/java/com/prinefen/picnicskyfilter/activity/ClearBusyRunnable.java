package com.prinefen.picnicskyfilter.activity;

/**
 * Sets the activity's clicksLocked flag back to false, so taps that check it are accepted again.
 */
class ClearBusyRunnable implements Runnable {
    final ToolbarClickListener holder;

    ClearBusyRunnable(ToolbarClickListener listener) {
        this.holder = listener;
    }

    @Override
    public void run() {
        this.holder.activity.clicksLocked = false;
    }
}
