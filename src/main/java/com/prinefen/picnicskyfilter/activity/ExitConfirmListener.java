/*
 * A click calls finish on the stored MainActivity, whichever button or dialog sent it, so the main
 * screen closes.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.DialogInterface;

/**
 * "ok" in the exit dialog finishes MainActivity.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    //constructor
    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
