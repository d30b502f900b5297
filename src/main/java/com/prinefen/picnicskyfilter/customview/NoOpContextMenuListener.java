/*
 * Context-menu listener for a StickerFrame whose callback adds nothing, so a menu built through it
 * stays empty of its items.
 */
package com.prinefen.picnicskyfilter.customview;

import android.view.ContextMenu;
import android.view.View;

class NoOpContextMenuListener implements View.OnCreateContextMenuListener {
    final StickerFrame frame;

    NoOpContextMenuListener(StickerFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
    }
}
