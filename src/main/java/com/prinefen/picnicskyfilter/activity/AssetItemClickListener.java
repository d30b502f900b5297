/*
 * Turns a tap on an asset grid item into a new EditActivity clip art, then calls
 * alphaanimationreverse on the sticker grid.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prinefen.picnicskyfilter.utils.FontUtils;

class AssetItemClickListener implements AdapterView.OnItemClickListener {
    final EditActivity activity;

    AssetItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.addClipArt(FontUtils.loadFromAssets("assets://" + activity.bgColorAdapter.getFolderName() + "/" + activity.bgColorAdapter.getItems().get(position)));
        activity.alphaanimationreverse(activity.stickerGrid);
    }
}
