package com.prinefen.picnicskyfilter.activity;

/**
 * Clears the clicksLocked flag on the holder's activity when run.
 */
class FlagResetRunnableThree implements Runnable {

    final EditToolClickListener holder;

    //constructor
    FlagResetRunnableThree(EditToolClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.clicksLocked = false;
    }
}
