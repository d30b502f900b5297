/*
 * Dialog button listener whose click does nothing, so pressing that button triggers no action
 * beyond the dialog's own handling.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ToolbarClickListener holder;

    NoOpDialogClickListener(ToolbarClickListener listener) {
        this.holder = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
