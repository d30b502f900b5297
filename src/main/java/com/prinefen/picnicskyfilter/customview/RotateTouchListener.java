/*
 * Rotates a ClipArtView around its center by dragging its rotate control. Touch down stores the
 * current rotation and the center in frame coordinates, plus the finger's vector from that center.
 * Each move rotates by the angle between that vector and the current one, added to the starting
 * rotation.
 */
package com.prinefen.picnicskyfilter.customview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class RotateTouchListener implements View.OnTouchListener {
  final ClipArtView sticker;

  RotateTouchListener(ClipArtView sticker) {
    this.sticker = sticker;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (sticker.frozen) {
      return sticker.frozen;
    }
    int x = 0;
    int y = 0;
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sticker.container.getLayoutParams();
    sticker.frame = (RelativeLayout) sticker.getParent();
    int[] loc = new int[2];
    sticker.frame.getLocationOnScreen(loc);
    // Raw screen coordinates are made relative to the frame so they match the margins used for the
    // center.
    x = (int) event.getRawX() - loc[0];
    y = (int) event.getRawY() - loc[1];

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // The scale field holds the rotation at touch down here; each move adds to this value and
        // not to the live rotation.
        sticker.scale = sticker.container.getRotation();
        sticker.offsetX = layoutParams.leftMargin + sticker.getWidth() / 2;
        sticker.offsetY = layoutParams.topMargin + sticker.getHeight() / 2;
        sticker.startX = x - sticker.offsetX;
        // The y axis is flipped so atan2 works in the usual upward-positive sense.
        sticker.startY = sticker.offsetY - y;
        break;
      case MotionEvent.ACTION_MOVE:
        // Rotate
        double startAngle = Math.toDegrees(Math.atan2(sticker.startY, sticker.startX));
        double currentAngle = Math.toDegrees(Math.atan2(sticker.offsetY - y, x - sticker.offsetX));
        // A finger moving clockwise gives a positive difference, e.g. from right of center (0°) to
        // below it (-90°) gives 90, matching View's clockwise rotation.
        int angle = (int) (startAngle - currentAngle);
        if (angle < 0) {
          angle += 360;
        }
        sticker.container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Modulo keeps the rotation under 360 after adding the stored start.
        sticker.rotateImage((sticker.scale + angle) % 360);
        break;
    }
    sticker.container.invalidate();
    return true;
  }
}
