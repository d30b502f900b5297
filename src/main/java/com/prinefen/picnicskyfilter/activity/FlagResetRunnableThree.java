package com.prinefen.picnicskyfilter.activity;

/**
 * Clears the ready flag on the holder's activity when run.
 */
class FlagResetRunnableThree implements Runnable {

    final EditToolClickListener holder;

    //constructor
    FlagResetRunnableThree(EditToolClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.ready = false;
    }
}
