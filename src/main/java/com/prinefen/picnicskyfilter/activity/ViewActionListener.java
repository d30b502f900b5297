/*
 * Receives ClipArtView callbacks for EditActivity: a click removes the tapped view from its
 * parent, and an edit request only writes a log line.
 */
package com.prinefen.picnicskyfilter.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.prinefen.picnicskyfilter.customview.ClipArtView;

class ViewActionListener implements ClipArtView.ClipArtListener {
    final EditActivity activity;

    ViewActionListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * A detached childView has a null parent, and the removal then throws.
     */
    @Override
    public void onClipArtClick(View childView) {
        ((ViewGroup) childView.getParent()).removeView(childView);
    }

    @Override
    public void onClipArtEdit(String path, View childView) {
        Log.e(ViewActionListener.class.getSimpleName(), "Edit Clicked");
    }
}
