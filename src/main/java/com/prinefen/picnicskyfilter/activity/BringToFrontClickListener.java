/*
 * Click handler bound to one ClipArtView: on click it raises that view above its siblings in its
 * parent, then has EditActivity run clearClipArts.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;

import com.prinefen.picnicskyfilter.customview.ClipArtView;

class BringToFrontClickListener implements View.OnClickListener {
    final EditActivity activity;
    final ClipArtView overlay;

    BringToFrontClickListener(EditActivity activity, ClipArtView overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        this.overlay.bringToFront();
        this.activity.clearClipArts();
    }
}
