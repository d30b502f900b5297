package com.prinefen.picnicskyfilter.activity;

/**
 * Clears the clicksLocked flag on the holder's activity when run.
 */
class FlagResetRunnableTwo implements Runnable {

    final EditToolClickListener holder;

    //constructor
    FlagResetRunnableTwo(EditToolClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.activity.clicksLocked = false;
    }
}
