/*
 * Dialog button handler that does nothing, so EditActivity stays open when this button is used.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.DialogInterface;

class EditDialogIgnoreListener implements DialogInterface.OnClickListener {

    final EditActivity activity;

    //constructor
    EditDialogIgnoreListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
