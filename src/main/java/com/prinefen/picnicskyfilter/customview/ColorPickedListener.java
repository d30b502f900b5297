package com.prinefen.picnicskyfilter.customview;

import android.content.DialogInterface;

class ColorPickedListener implements b.b.a.a.a_2 {
  final ColorDialogClickListener owner;

  ColorPickedListener(ColorDialogClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
    // The picked color passes through sizeConverter.convertColor before reaching the sticker.
    owner.stickerView.setColor(owner.stickerView.sizeConverter.convertColor(selectedColor));
  }
}
