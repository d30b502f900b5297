/*
 * Positive-button handler for the color picker dialog: the picked color passes through the
 * sticker's sizeConverter.convertColor before setColor receives it.
 */
package com.prinefen.picnicskyfilter.customview;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

class ColorPickedListener implements ColorPickerClickListener {
  final ColorDialogClickListener owner;

  ColorPickedListener(ColorDialogClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
    owner.stickerView.setColor(owner.stickerView.sizeConverter.convertColor(selectedColor));
  }
}
