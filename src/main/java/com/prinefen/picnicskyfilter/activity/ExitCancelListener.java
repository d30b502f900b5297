/*
 * A click dismisses the dialog and does nothing more. It ignores the button index, so any button
 * wired to this listener behaves the same.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.DialogInterface;

/**
 * "cancel" in the exit dialog closes the dialog and keeps MainActivity open.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    //constructor
    ExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
