/*
 * Layout that zooms its first child: a ScaleGestureDetector built in each constructor reports
 * pinches to onScale, which multiplies the accumulated scale and clamps it between 1 and 4.
 * applyTransform copies scale and the translation fields onto the child's view properties. The
 * detector is wrapped in a GestureTouchListener installed as this view's touch listener.
 */
package com.prinefen.picnicskyfilter.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

public class GestureLayoutview extends RelativeLayout implements
    ScaleGestureDetector.OnScaleGestureListener {
  enum TouchMode {
    NONE, DRAG, ZOOM
  }

  public float translateX = 0;
  public float translateY = 0;
  /**
   * Zero means no factor has been accepted yet, so the next factor is always applied.
   */
  private float lastScaleFactor = 0;
  public TouchMode touchMode = TouchMode.NONE;
  public float touchX = 0;
  public float touchY = 0;
  public float scale = 1;
  public float pivotX = 0;
  public float pivotY = 0;

  public GestureLayoutview(Context context) {
    super(context);
    initGestureDetector(context);
  }

  public GestureLayoutview(Context context, AttributeSet attrs) {
    super(context, attrs);
    initGestureDetector(context);
  }

  public GestureLayoutview(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initGestureDetector(context);
  }

  private void initGestureDetector(Context context) {
    ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, this);
    setOnTouchListener(
        new GestureTouchListener(this, scaleGestureDetector)
    );

  }

  /**
   * onScale only changes the fields, so this must be called for a new scale or translation to
   * appear on screen.
   */
  public void applyTransform() {
    getContentView().setScaleX(scale);
    getContentView().setScaleY(scale);
    getContentView().setTranslationX(translateX);
    getContentView().setTranslationY(translateY);
  }

  /**
   * Returns the first child, so the layout must hold at least one child before applyTransform
   * runs.
   */
  public View getContentView() {
    return getChildAt(0);
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    float scaleFactor = detector.getScaleFactor();
    Log.i("ZoomLayout", "onScale" + scaleFactor);

    // A factor whose sign differs from the last accepted one is skipped and resets
    // lastScaleFactor, so the one after it is applied.
    if (lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
      scale *= scaleFactor;
      // The clamp keeps zoom between 1x and 4x, e.g. scale 3.5 times factor 1.5 gives 5.25, stored
      // as 4.
      scale = Math.max(1f, Math.min(scale, 4.0f));
      lastScaleFactor = scaleFactor;
    } else {
      lastScaleFactor = 0;
    }

    return true;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    Log.i("ZoomLayout", "onScaleBegin");
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
    Log.i("ZoomLayout", "onScaleEnd");
  }
}
