/*
 * Click listener for a ClipArtView control that calls flipImage on the sticker at every click.
 */
package com.prinefen.picnicskyfilter.customview;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
  final ClipArtView sticker;

  ActionClickListener(ClipArtView sticker) {
    this.sticker = sticker;
  }

  @Override
  public void onClick(View v) {
    sticker.flipImage();
  }
}
