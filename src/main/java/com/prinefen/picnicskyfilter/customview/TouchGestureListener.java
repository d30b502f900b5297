/*
 * Gesture callbacks for the detector inside DragTouchListener; double tap and single tap up both
 * return false, so only the drag code acts on touches.
 */
package com.prinefen.picnicskyfilter.customview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
  final DragTouchListener owner;

  TouchGestureListener(DragTouchListener owner) {
    this.owner = owner;
  }

  // Indicates that a double tap event has occurred.
  @Override
  public boolean onDoubleTap(MotionEvent event) {

    // Returning false marks the double tap as unhandled.
    return false;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent event) {
    return false;
  }
}
