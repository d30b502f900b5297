/*
 * All behaviour comes from MainTouchListener: each ACTION_DOWN calls clearClipArts, and every
 * event is consumed.
 */
package com.prinefen.picnicskyfilter.activity;

/**
 * resizeLayout, the picture area, gets the touches that its stickers, text and picture views did
 * not take: as on mainLayout, a press there deselects the stickers and text.
 */
class ResizeTouchListener extends MainTouchListener {

    ResizeTouchListener(EditActivity activity) {
        super(activity);
    }
}
