/*
 * Size tester for AutoResizeTextView: it measures the view's text at a candidate size and returns
 * -1 if it fits the given space, 1 if not. One-line text is measured directly. Wrapped text goes
 * through a StaticLayout limited to widthLimit, and the line count is checked against maxLines.
 */
package com.prinefen.picnicskyfilter.customview;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

class TextFitChecker implements AutoResizeTextView.SizeTester {
  final AutoResizeTextView view;
  final TextPaint paint;
  final RectF bounds;


  TextFitChecker(AutoResizeTextView view, TextPaint paint) {
    this.view = view;
    this.paint = paint;
    bounds = new RectF();
  }

  @Override
  @SuppressLint("NewApi")
  public int testSize(int textSize, RectF availableSpace) {

    // Text is measured at 1.2 times the candidate, e.g. size 20 is tested as 24, so an accepted
    // size keeps some spare room.
    paint.setTextSize(1.2f*textSize);
    final String text = view.getText().toString();
    final int maxLines = view.getMaxLines();

    if (maxLines == 1) {
      // Render as single line.
      bounds.bottom = paint.getFontSpacing();
      // Single-line bounds are one font spacing tall and as wide as the whole string.
      bounds.right = paint.measureText(text);
    } else {
      // Render with auto Wrap.
      final StaticLayout layout = new StaticLayout(text, paint, view.widthLimit,
          Layout.Alignment.ALIGN_NORMAL, view.spacingMult, view.spacingAdd, true);

      // Sets max lines to bound text.
      if (view.getMaxLines() != -1 && layout.getLineCount() > view.getMaxLines()) {
        return 1;
      }

      bounds.bottom = layout.getHeight();
      int maxWidth = -1;

      // The widest laid-out line sets the width, since the layout itself always spans widthLimit.
      for (int i = 0; i < layout.getLineCount(); i++) {
        if (maxWidth < layout.getLineWidth(i)) {
          maxWidth = (int) layout.getLineWidth(i);
        }
      }

      bounds.right = maxWidth;
    }

    // The bounds start at the origin so contains compares sizes only, assuming availableSpace also
    // starts at zero.
    bounds.offsetTo(0, 0);

    if (!availableSpace.contains(bounds)) {
      // It won't fit.
      return 1;
    }

    return -1;
  }
}
