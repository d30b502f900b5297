/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage): the opacity filter,
 * computed on the CPU. Small replacement, called members only.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the picture with an opacity from 0 (transparent) to 1 (unchanged) on a transparent
 * bitmap.
 */
public class GPUImageOpacityFilter extends GPUImageFilter {
    private float opacity = 1.0f;

    /** Sets the opacity, 0..1. */
    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    @Override
    public Bitmap apply(Bitmap input) {
        Bitmap out = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(Math.round(opacity * 255));
        drawScaled(new Canvas(out), input, out, paint);
        return out;
    }
}
