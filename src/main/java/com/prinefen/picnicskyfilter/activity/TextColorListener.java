/*
 * Color picker listener that sets the chosen color as the text color of the selected clip, only
 * when the view at selectedClipId is a StickerFrame. i is the color the picker reports as chosen;
 * numArr is not read.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.DialogInterface;
import android.view.View;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.prinefen.picnicskyfilter.customview.StickerFrame;

class TextColorListener implements ColorPickerClickListener {
    final ToolbarClickListener host;

    TextColorListener(ToolbarClickListener w) {
        this.host = w;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, Integer[] numArr) {
        // A missing view gives null, which fails instanceof, so the tap does nothing.
        View findViewById = this.host.activity.findViewById(this.host.activity.selectedClipId);
        if (findViewById instanceof StickerFrame) {
            ((StickerFrame) this.host.activity.findViewById(this.host.activity.selectedClipId)).setTextColor(i);
        }
    }
}
