/*
 * Switches the sticker grid to the category tapped in the category list. Positions 0 to 8 map to
 * folders sticker_1 to sticker_9 and arrays stickerList1 to stickerList9, one above the position;
 * a category is reloaded, with an alpha animation of the grid, only when it differs from the one
 * in selectedClipId. After the switch the grid's adapter is always set again, and a visible grid
 * becomes the activity's activeView. selectedClipId holds the category index here, while the font
 * and text color listeners read the same field as a view id.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prinefen.picnicskyfilter.R;

import java.util.Arrays;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final EditActivity activity;

    StickerItemClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The highlight moves on every tap, even when the category is unchanged or the position is
        // above 8.
        this.activity.stickerCategoryAdapter.setSelectedPosition(i);
        // Example: selectedClipId is 0 and position 3 is tapped; the grid animates, selectedClipId
        // becomes 3, and the adapter gets folder sticker_4 and the names in stickerList4. Tapping
        // 3 again changes nothing in the switch.
        switch (i) {
            case 0:
                EditActivity editActivity = this.activity;
                // The same category tapped again skips the animation and reload.
                if (editActivity.selectedClipId != 0) {
                    // The animation starts before the adapter's folder and items are replaced.
                    editActivity.alphaAnimation(editActivity.stickerGrid);
                    EditActivity editActivity2 = this.activity;
                    editActivity2.selectedClipId = 0;
                    // setFolder comes before setItems, so the new names are read against their own
                    // folder.
                    editActivity2.bgColorAdapter.setFolder(editActivity2.getString(R.string.sticker_1));
                    EditActivity editActivity3 = this.activity;
                    // Arrays.asList gives a fixed-size list view over the stored array.
                    editActivity3.bgColorAdapter.setItems(Arrays.asList(editActivity3.stickerList1));
                    break;
                }
                break;
            // Cases 1 to 8 repeat case 0, differing only in the index, folder and array they use.
            case 1:
                EditActivity editActivity4 = this.activity;
                if (editActivity4.selectedClipId != 1) {
                    editActivity4.alphaAnimation(editActivity4.stickerGrid);
                    EditActivity editActivity5 = this.activity;
                    editActivity5.selectedClipId = 1;
                    editActivity5.bgColorAdapter.setFolder(editActivity5.getString(R.string.sticker_2));
                    EditActivity editActivity6 = this.activity;
                    editActivity6.bgColorAdapter.setItems(Arrays.asList(editActivity6.stickerList2));
                    break;
                }
                break;
            case 2:
                EditActivity editActivity7 = this.activity;
                if (editActivity7.selectedClipId != 2) {
                    editActivity7.alphaAnimation(editActivity7.stickerGrid);
                    EditActivity editActivity8 = this.activity;
                    editActivity8.selectedClipId = 2;
                    editActivity8.bgColorAdapter.setFolder(editActivity8.getString(R.string.sticker_3));
                    EditActivity editActivity9 = this.activity;
                    editActivity9.bgColorAdapter.setItems(Arrays.asList(editActivity9.stickerList3));
                    break;
                }
                break;
            case 3:
                EditActivity editActivity10 = this.activity;
                if (editActivity10.selectedClipId != 3) {
                    editActivity10.alphaAnimation(editActivity10.stickerGrid);
                    EditActivity editActivity11 = this.activity;
                    editActivity11.selectedClipId = 3;
                    editActivity11.bgColorAdapter.setFolder(editActivity11.getString(R.string.sticker_4));
                    EditActivity editActivity12 = this.activity;
                    editActivity12.bgColorAdapter.setItems(Arrays.asList(editActivity12.stickerList4));
                    break;
                }
                break;
            case 4:
                EditActivity editActivity13 = this.activity;
                if (editActivity13.selectedClipId != 4) {
                    editActivity13.alphaAnimation(editActivity13.stickerGrid);
                    EditActivity editActivity14 = this.activity;
                    editActivity14.selectedClipId = 4;
                    editActivity14.bgColorAdapter.setFolder(editActivity14.getString(R.string.sticker_5));
                    EditActivity editActivity15 = this.activity;
                    editActivity15.bgColorAdapter.setItems(Arrays.asList(editActivity15.stickerList5));
                    break;
                }
                break;
            case 5:
                EditActivity editActivity16 = this.activity;
                if (editActivity16.selectedClipId != 5) {
                    editActivity16.alphaAnimation(editActivity16.stickerGrid);
                    EditActivity editActivity17 = this.activity;
                    editActivity17.selectedClipId = 5;
                    editActivity17.bgColorAdapter.setFolder(editActivity17.getString(R.string.sticker_6));
                    EditActivity editActivity18 = this.activity;
                    editActivity18.bgColorAdapter.setItems(Arrays.asList(editActivity18.stickerList6));
                    break;
                }
                break;
            case 6:
                EditActivity editActivity19 = this.activity;
                if (editActivity19.selectedClipId != 6) {
                    editActivity19.alphaAnimation(editActivity19.stickerGrid);
                    EditActivity editActivity20 = this.activity;
                    editActivity20.selectedClipId = 6;
                    editActivity20.bgColorAdapter.setFolder(editActivity20.getString(R.string.sticker_7));
                    EditActivity editActivity21 = this.activity;
                    editActivity21.bgColorAdapter.setItems(Arrays.asList(editActivity21.stickerList7));
                    break;
                }
                break;
            case 7:
                EditActivity editActivity22 = this.activity;
                if (editActivity22.selectedClipId != 7) {
                    editActivity22.alphaAnimation(editActivity22.stickerGrid);
                    EditActivity editActivity23 = this.activity;
                    editActivity23.selectedClipId = 7;
                    editActivity23.bgColorAdapter.setFolder(editActivity23.getString(R.string.sticker_8));
                    EditActivity editActivity24 = this.activity;
                    editActivity24.bgColorAdapter.setItems(Arrays.asList(editActivity24.stickerList8));
                    break;
                }
                break;
            // Position 8 is the last mapped category; higher positions skip the switch entirely.
            case 8:
                EditActivity editActivity25 = this.activity;
                if (editActivity25.selectedClipId != 8) {
                    editActivity25.alphaAnimation(editActivity25.stickerGrid);
                    EditActivity editActivity26 = this.activity;
                    editActivity26.selectedClipId = 8;
                    editActivity26.bgColorAdapter.setFolder(editActivity26.getString(R.string.sticker_9));
                    EditActivity editActivity27 = this.activity;
                    editActivity27.bgColorAdapter.setItems(Arrays.asList(editActivity27.stickerList9));
                    break;
                }
                break;
        }
        EditActivity editActivity28 = this.activity;
        // Runs whatever the position, re-attaching bgColorAdapter so the grid shows its current
        // contents.
        editActivity28.stickerGrid.setAdapter(editActivity28.bgColorAdapter);
        // Only a visible grid becomes activeView with panelState 2.
        if (this.activity.stickerGrid.getVisibility() == View.VISIBLE) {
            EditActivity editActivity29 = this.activity;
            editActivity29.activeView = editActivity29.stickerGrid;
            editActivity29.panelState = 2;
        }
    }
}
