/*
 * A click on a text view first clears the selection of every clip art. It then stores the view's
 * id as EditActivity.selectedClipId, so that later actions work on that text.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;

class TextSelectClickListener implements View.OnClickListener {
    final EditActivity activity;

    TextSelectClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The recorded id is later looked up with findViewById by ToolbarClickListener to find the
        // selected StickerFrame.
        this.activity.clearClipArts();
        this.activity.selectedClipId = view.getId();
    }
}
