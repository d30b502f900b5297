/*
 * Click listener that forwards a sticker click to clipArtListener with the container, only while
 * the sticker is not frozen and a listener is set.
 */
package com.prinefen.picnicskyfilter.customview;

import android.view.View;

class StickerClickForwarder implements View.OnClickListener {
  final ClipArtView sticker;

  StickerClickForwarder(ClipArtView sticker) {
    this.sticker = sticker;
  }

  @Override
  public void onClick(View v) {
    if (!sticker.frozen && sticker.clipArtListener != null) {
      sticker.clipArtListener.onClipArtClick(sticker.container);
    }
  }
}
