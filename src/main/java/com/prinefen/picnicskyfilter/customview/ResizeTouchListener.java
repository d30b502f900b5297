/*
 * Resizes a ClipArtView by dragging its resize control, with the sticker's rotation taken into
 * account. Touch down records the finger position, the container's size and its left and top
 * margins on the sticker. Each move projects the drag onto the rotated axes, grows both dimensions
 * by twice that amount, and applies the result only inside the size range below. The layout params
 * go to the view and clipArtEntity after every move.
 */
package com.prinefen.picnicskyfilter.customview;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class ResizeTouchListener implements View.OnTouchListener {
  final ClipArtView sticker;

  ResizeTouchListener(ClipArtView sticker) {
    this.sticker = sticker;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (sticker.frozen) {
      return sticker.frozen;
    }
    int x_cord = (int) event.getRawX();
    int y_cord = (int) event.getRawY();
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sticker.container.getLayoutParams();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        sticker.startX = x_cord;
        sticker.startY = y_cord;
        // The names are crossed: baseHeight stores the starting width and baseWidth the starting
        // height, and the move step reads them that way.
        sticker.baseHeight = sticker.container.getWidth();
        sticker.baseWidth = sticker.container.getHeight();
        int[] loc = new int[2];
        sticker.container.getLocationOnScreen(loc);
        // startWidth and startHeight hold the starting left and top margins, not sizes.
        sticker.startWidth = layoutParams.leftMargin;
        sticker.startHeight = layoutParams.topMargin;
        break;
      case MotionEvent.ACTION_MOVE:
        // Direction of the drag from the touch-down point, turned into 0 to 360 degrees to match
        // getRotation.
        float angle = (float) Math.toDegrees(Math.atan2(y_cord - sticker.startY, x_cord - sticker.startX));
        if (angle < 0) {
          angle += 360;
        }
        int x = (int) (x_cord - sticker.startX);
        int y = (int) (y_cord - sticker.startY);
        int lengthOfTriangle = x * x + y * y;
        // The cosine and sine of the angle relative to the rotation split the drag length along
        // the sticker's own width and height axes, e.g. unrotated, dragging 30 right and 0 down
        // gives 30 and 0.
        int hypotenuse = (int) (Math.sqrt(lengthOfTriangle) * Math.cos(Math.toRadians(angle - sticker.container.getRotation())));
        int hypotenuse2 = (int) (Math.sqrt(x * x + y * y) * Math.sin(Math.toRadians(angle - sticker.container.getRotation())));
        int widthMoved = hypotenuse;
        int heightMoved = hypotenuse2;
        // Doubling grows each side by the drag amount; with the left margin moved back by the same
        // amount, the 30-pixel drag gives width +60 and leftMargin -30, so the horizontal center
        // stays in place.
        widthMoved *= 2;
        heightMoved *= 2;
        int newWidth = widthMoved + sticker.baseHeight;
        // With getBaseSize 700 each side must fall between 101 and 874, since 700/7 is 100 and 700
        // + 700/4 is 875, both bounds exclusive.
        int newHeight = heightMoved + sticker.baseWidth;
        // Accepted only for widths and heights between a seventh and 1.25 times getBaseSize.
        // Outside that range the old size is reapplied unchanged.
        if (newWidth > sticker.sizeConverter.getBaseSize() / 7 && newWidth < sticker.sizeConverter.getBaseSize() + sticker.sizeConverter.getBaseSize() / 4
            && newHeight > sticker.sizeConverter.getBaseSize() / 7 && newHeight < sticker.sizeConverter.getBaseSize() + sticker.sizeConverter.getBaseSize() / 4) {
          layoutParams.width = newWidth;
          layoutParams.height = newHeight;
          layoutParams.leftMargin = sticker.startWidth - hypotenuse;
        }
        sticker.container.setLayoutParams(layoutParams);
        sticker.clipArtEntity.updateLayoutParams(layoutParams);
        break;
      case MotionEvent.ACTION_UP:
        break;
      case MotionEvent.ACTION_POINTER_UP:
        break;
    }
    // Fires the container's long-click handling on every touch event, each move included.
    sticker.container.performLongClick();
    Log.e("Move", "Width:+" + layoutParams.width + " Height:" + layoutParams.height);
    Log.d("Move", "Width:+" + sticker.clipArtEntity.getLayoutParams().width + " Height:" + sticker.clipArtEntity.getLayoutParams().height);
    sticker.container.invalidate();
    return true;
  }
}
