/*
 * Applies the font tapped in a list to the selected clip when that clip is a StickerFrame, and
 * otherwise only shows the font's display name as a message. The tapped position indexes
 * EditActivity.fontNames, so the list rows and that array must stay in the same order.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prinefen.picnicskyfilter.customview.StickerFrame;
import com.prinefen.picnicskyfilter.utils.FontUtils;

class FontItemClickListener implements AdapterView.OnItemClickListener {
    final EditActivity activity;

    FontItemClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        View findViewById = this.activity.findViewById(this.activity.selectedClipId);
        // selectedClipId is looked up as a view id; when no view has that id, findViewById returns
        // null, instanceof is false and the message branch runs.
        if (findViewById instanceof StickerFrame) {
            ((StickerFrame) this.activity.findViewById(this.activity.selectedClipId)).setFontFromAssets(this.activity.fontNames[i]);
        } else {
            EditActivity editActivity = this.activity;
            editActivity.showMessage(FontUtils.getFontName(editActivity.fontNames[i]));
        }
    }
}
