/*
 * On click, tells the frame's listener, if one is set, that its clipArtView is removed. It then
 * records the frame's parent, fires that parent's click and removes the clipArtView from it.
 */
package com.prinefen.picnicskyfilter.customview;

import android.view.View;
import android.widget.RelativeLayout;

class DeleteClickListener implements android.view.View.OnClickListener {
    final StickerFrame frame;

    DeleteClickListener(StickerFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View view) {
        if (frame.listener != null) {
            frame.listener.onStickerRemove(frame.clipArtView);
        }

        frame.parentLayout = (RelativeLayout) frame.getParent();
        frame.parentLayout.performClick();
        frame.parentLayout.removeView(frame.clipArtView);
    }
}
