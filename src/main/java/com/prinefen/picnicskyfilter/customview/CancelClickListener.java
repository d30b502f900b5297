/*
 * Negative-button handler for the color picker dialog; its onClick is empty, so cancelling never
 * touches the sticker.
 */
package com.prinefen.picnicskyfilter.customview;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final ColorDialogClickListener owner;

  CancelClickListener(ColorDialogClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
}
