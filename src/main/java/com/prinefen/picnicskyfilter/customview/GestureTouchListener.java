/*
 * Works on state held in GestureLayoutview: touchMode, the touch offset, and translateX and
 * translateY. Each event first updates the mode and the drag offset, then goes to scaleDetector.
 * Only after that is the translation clamped to the scale as it stands and applied. With no
 * content view, nothing is clamped or applied.
 */
package com.prinefen.picnicskyfilter.customview;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Feeds every touch of the layout to its scale detector. One finger drags the zoomed content, two
 * zoom it; the translation is kept so the scaled content still covers the layout, then
 * applyTransform shows the result.
 */
class GestureTouchListener implements View.OnTouchListener {
    final GestureLayoutview layout;
    final ScaleGestureDetector scaleDetector;

    GestureTouchListener(GestureLayoutview layout, ScaleGestureDetector scaleDetector) {
        this.layout = layout;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Dragging only makes sense once the content is zoomed in.
                if (layout.scale > 1) {
                    layout.touchMode = GestureLayoutview.TouchMode.DRAG;
                    // Storing the finger position minus the current translation lets MOVE keep the
                    // same offset. With translateX 20 and a press at x 100, touchX is 80, and
                    // moving to 130 gives translateX 50.
                    layout.touchX = event.getX() - layout.translateX;
                    layout.touchY = event.getY() - layout.translateY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (layout.touchMode == GestureLayoutview.TouchMode.DRAG) {
                    layout.translateX = event.getX() - layout.touchX;
                    layout.translateY = event.getY() - layout.touchY;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches the mode to ZOOM, so MOVE stops panning until the next
                // first press.
                layout.touchMode = GestureLayoutview.TouchMode.ZOOM;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting either finger ends the mode, and dragging only starts again with a new
                // ACTION_DOWN.
                layout.touchMode = GestureLayoutview.TouchMode.NONE;
                break;
        }
        scaleDetector.onTouchEvent(event);

        View content = layout.getContentView();
        if (content != null) {
            // Scaling is about the content's centre, so it may move by half its growth each way.
            float maxX = content.getWidth() * (layout.scale - 1) / 2;
            float maxY = content.getHeight() * (layout.scale - 1) / 2;
            // Example: content 400 px wide at scale 1.5 gives maxX 100, so translateX stays
            // between -100 and 100. At scale 1, it is forced to 0.
            layout.translateX = Math.max(-maxX, Math.min(layout.translateX, maxX));
            layout.translateY = Math.max(-maxY, Math.min(layout.translateY, maxY));
            layout.applyTransform();
        }
        return true;
    }
}
