/*
 * Resizes a ClipArtView's container to the aspect ratio of a newly loaded bitmap, centers it by
 * splitting the leftover space into equal margins, then shows the bitmap. Sizes come from the
 * container's current getWidth and getHeight, which Android reports as zero before layout. The new
 * layout params go to clipArtEntity so the saved state matches the view.
 */
package com.prinefen.picnicskyfilter.customview;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.RelativeLayout;

class BitmapLayoutRunnable implements Runnable {
  final ClipArtView sticker;
  final Bitmap bitmap;

  BitmapLayoutRunnable(ClipArtView sticker, Bitmap bitmap) {
    this.sticker = sticker;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sticker.container.getLayoutParams();
    Log.d("bitmap", "Width:" + bitmap.getWidth() + " Height:" + bitmap.getHeight());
    int newWidth;
    int newHeight;
    int hMarginMove = 0;
    int wMarginMove = 0;

    // A wide container keeps its height and derives the width from the bitmap ratio, e.g.
    // container 400x200 with a 100x100 bitmap gives 200x200 and wMarginMove 200.
    if (sticker.container.getWidth() > sticker.container.getHeight()) {
      newHeight = sticker.container.getHeight();
      newWidth = bitmap.getWidth() * newHeight / bitmap.getHeight();
      wMarginMove = sticker.container.getWidth() - newWidth;
    } else if (sticker.container.getWidth() == sticker.container.getHeight()) {
      if (bitmap.getWidth() < bitmap.getHeight()) {
        newHeight = sticker.container.getHeight();
        newWidth = bitmap.getWidth() * newHeight / bitmap.getHeight();
        wMarginMove = sticker.container.getWidth() - newWidth;
      } else if (bitmap.getWidth() > bitmap.getHeight()) {
        newWidth = sticker.container.getWidth();
        newHeight = bitmap.getHeight() * newWidth / bitmap.getWidth();
        hMarginMove = sticker.container.getHeight() - newHeight;
      } else {
        newWidth = sticker.container.getWidth();
        newHeight = sticker.container.getHeight();
      }
    } else {
      // A tall container keeps its width and derives the height, moving the difference into the
      // top and bottom margins.
      newWidth = sticker.container.getWidth();
      newHeight = bitmap.getHeight() * newWidth / bitmap.getWidth();
      hMarginMove = sticker.container.getHeight() - newHeight;
    }

    Log.d("layout", "Width:" + newWidth + " Height:" + newHeight);
    // Only a changed dimension is written, so the other keeps its existing layout value.
    if (newWidth != sticker.container.getWidth()) {
      layoutParams.width = newWidth;
    }
    if (newHeight != sticker.container.getHeight()) {
      layoutParams.height = newHeight;
    }
    if (hMarginMove != 0) {
      // Half goes on each side, so in the 400x200 example left and right margins each grow by 100
      // and the image stays centered.
      int add = hMarginMove / 2;
      layoutParams.topMargin += add;
      layoutParams.bottomMargin += add;
    }
    if (wMarginMove != 0) {
      int add = wMarginMove / 2;
      layoutParams.leftMargin += add;
      layoutParams.rightMargin += add;
    }
    sticker.clipArtEntity.updateLayoutParams(layoutParams);
    sticker.container.invalidate();
    sticker.imageView.setImageBitmap(bitmap);
  }
}
