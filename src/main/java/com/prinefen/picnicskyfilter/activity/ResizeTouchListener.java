package com.prinefen.picnicskyfilter.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * resizeLayout, the picture area, gets the touches that its stickers, text and picture views did
 * not take: a press there deselects the stickers and text, and the touch ends here.
 */
class ResizeTouchListener implements View.OnTouchListener {
    final EditActivity activity;

    ResizeTouchListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.clearClipArts();
        }
        return true;
    }
}
