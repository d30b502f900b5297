/*
 * On a double tap on the frame's text, makes the editText focusable, clickable and selected with a
 * visible cursor. It then passes the frame's clipArtView and the current text to the frame's
 * listener, if one is set. The frame is reached through the wrapped touch listener. It returns
 * false, so the event is not reported as consumed.
 */
package com.prinefen.picnicskyfilter.customview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final TextDragTouchListener touchListener;

    DoubleTapListener(TextDragTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        this.touchListener.frame.editText.setFocusable(true);
        this.touchListener.frame.editText.setFocusableInTouchMode(true);
        this.touchListener.frame.editText.setClickable(true);
        // While the text is selected, TextDragTouchListener ignores all touches, so dragging stops.
        this.touchListener.frame.editText.setSelected(true);
        this.touchListener.frame.editText.setCursorVisible(true);
        if (this.touchListener.frame.listener != null) {
            this.touchListener.frame.listener.onStickerEdit(this.touchListener.frame.clipArtView, this.touchListener.frame.editText.getText().toString());
        }
        return false;
    }
}
