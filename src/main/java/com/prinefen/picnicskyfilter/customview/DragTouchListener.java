/*
 * Drags a ClipArtView by changing its container's left and top margins as the finger moves, and
 * feeds every event to a GestureDetector. Touch down shows the controls and records where the
 * finger sits relative to the container. Each move writes the new margins to both the view and
 * clipArtEntity.
 */
package com.prinefen.picnicskyfilter.customview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class DragTouchListener implements View.OnTouchListener {
  final ClipArtView sticker;
  final Context context;
  final GestureDetector gestureDetector;

  DragTouchListener(ClipArtView sticker, Context context) {
    this.sticker = sticker;
    this.context = context;
    gestureDetector = new GestureDetector(this.context, new TouchGestureListener(this));
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Frozen stickers consume the touch by returning true, so nothing underneath receives it and
    // nothing moves.
    if (sticker.frozen) {
      return sticker.frozen;
    }
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sticker.container.getLayoutParams();
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        sticker.container.performClick();
        sticker.showControls();
        // startX and startY hold the offset between the finger and the container's corner, so the
        // sticker keeps that offset instead of jumping under the finger.
        sticker.startX = (int) (event.getRawX() - layoutParams.leftMargin);
        sticker.startY = (int) (event.getRawY() - layoutParams.topMargin);
        break;
      case MotionEvent.ACTION_MOVE:
        int x_cord = (int) event.getRawX();
        int y_cord = (int) event.getRawY();
        sticker.frame = (RelativeLayout) sticker.getParent();
        // A new margin is accepted only while at least half the sticker stays inside the frame,
        // e.g. a 200-wide container in a 1000-wide frame allows leftMargin between -100 and 900,
        // both exclusive.
        if (x_cord - sticker.startX > -(sticker.container.getWidth() * 1 / 2) && x_cord - sticker.startX < sticker.frame.getWidth() - sticker.container.getWidth() / 2) {
          layoutParams.leftMargin = x_cord - sticker.startX;
        }
        if (y_cord - sticker.startY > -(sticker.container.getHeight() * 1 / 2) && y_cord - sticker.startY < sticker.frame.getHeight() - sticker.container.getHeight() / 2) {
          layoutParams.topMargin = y_cord - sticker.startY;
        }
        // Large negative right and bottom margins keep RelativeLayout from shrinking the container
        // as it nears the frame's right or bottom edge.
        layoutParams.rightMargin = -1000;
        layoutParams.bottomMargin = -1000;
        sticker.container.setLayoutParams(layoutParams);
        sticker.clipArtEntity.updateLayoutParams(layoutParams);
        break;
      default:
        break;
    }
    sticker.container.invalidate();
    // The detector sees every event after the drag work, but this method returns true whatever the
    // detector reports.
    gestureDetector.onTouchEvent(event);
    return true;
  }
}
