/*
 * A click only dismisses the dialog it came from and ignores which button index it gets, so no
 * editor state changes and the picture is not saved.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.DialogInterface;

/**
 * "Non" in the editor's save dialog closes the dialog and keeps editing.
 */
class EditSaveCancelListener implements DialogInterface.OnClickListener {

    final EditDoneClickListener owner;

    //constructor
    EditSaveCancelListener(EditDoneClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
