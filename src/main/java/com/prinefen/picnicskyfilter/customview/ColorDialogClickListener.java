package com.prinefen.picnicskyfilter.customview;

import android.content.Context;
import android.view.View;

class ColorDialogClickListener implements View.OnClickListener {
  final ClipArtView stickerView;
  final Context context;


  ColorDialogClickListener(ClipArtView stickerView, Context context) {
    this.stickerView = stickerView;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    // The edit is announced only when a listener is set. The dialog opens either way.
    if (stickerView.clipArtListener != null) {
      stickerView.clipArtListener.onClipArtEdit(null, stickerView.container);
    }

    b.b.a.a.c_2 dialog = b.b.a.a.c_2.a(context);
    dialog.a(b.b.a.e.a_2.CIRCLE);
    dialog.a("ok", new ColorPickedListener(this));
    dialog.a("cancel", new CancelClickListener(this));
    dialog.a().show();
  }
}
