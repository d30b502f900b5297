/*
 * Click listener that shows its StickerFrame's controls on every click.
 */
package com.prinefen.picnicskyfilter.customview;

import android.view.View;

class ShowControlsListener implements View.OnClickListener {
    final StickerFrame frame;

    ShowControlsListener(StickerFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        frame.showControls();
    }
}
