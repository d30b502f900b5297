package com.prinefen.picnicskyfilter.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final TextStyleClickListener host;

    CancelClickListener(TextStyleClickListener w) {
        this.host = w;
    }

    /**
     * Empty body, so this button changes no text style.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
