/*
 * A click ignores the dialog and button it came from and starts a new SaveImageTask on the
 * activity held by owner. Each click builds a fresh task instance.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.DialogInterface;

/**
 * "Yes" in the editor's save dialog starts SaveImageTask, which saves the picture and opens
 * SaveActivity.
 */
class EditSaveConfirmListener implements DialogInterface.OnClickListener {

    final EditDoneClickListener owner;

    //constructor
    EditSaveConfirmListener(EditDoneClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.new SaveImageTask().execute();
    }
}
