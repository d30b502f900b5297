/*
 * Dialog button listener whose onClick does nothing, so a press has only the dialog's own effect;
 * it keeps a ToolbarClickListener reference.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ToolbarClickListener host;

    CancelClickListener(ToolbarClickListener w) {
        this.host = w;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
