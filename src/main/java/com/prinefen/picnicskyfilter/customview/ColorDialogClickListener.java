/*
 * Opens a circular-wheel color picker for a ClipArtView when its control is clicked. Before
 * showing the dialog it notifies clipArtListener, if one is set, with a null edit value and the
 * container. The chosen color is applied by ColorPickedListener, and cancel goes to
 * CancelClickListener.
 */
package com.prinefen.picnicskyfilter.customview;

import android.content.Context;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

class ColorDialogClickListener implements View.OnClickListener {
  final ClipArtView stickerView;
  final Context context;


  ColorDialogClickListener(ClipArtView stickerView, Context context) {
    this.stickerView = stickerView;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    // The listener is optional, so the null check keeps the dialog working for stickers without
    // one.
    if (stickerView.clipArtListener != null) {
      stickerView.clipArtListener.onClipArtEdit(null, stickerView.container);
    }

    ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(context);
    dialog.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
    // Both button handlers receive this object so they can reach stickerView and context.
    dialog.setPositiveButton("ok", new ColorPickedListener(this));
    dialog.setNegativeButton("cancel", new CancelClickListener(this));
    dialog.build().show();
  }
}
