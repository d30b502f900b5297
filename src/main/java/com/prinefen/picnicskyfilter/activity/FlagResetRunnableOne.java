package com.prinefen.picnicskyfilter.activity;

/**
 * Clears the clicksLocked flag on the holder's activity when run.
 */
class FlagResetRunnableOne implements Runnable {

    final EditToolClickListener holder;

    //constructor
    FlagResetRunnableOne(EditToolClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.clicksLocked = false;
    }
}
