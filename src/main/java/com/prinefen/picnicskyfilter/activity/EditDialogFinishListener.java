/*
 * Dialog button handler that closes EditActivity, whichever button index it receives.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.DialogInterface;

class EditDialogFinishListener implements DialogInterface.OnClickListener {

    final EditActivity activity;

    //constructor
    EditDialogFinishListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
