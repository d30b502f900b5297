/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage): the filter that takes a
 * second picture, computed on the CPU. Small replacement, called members only.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Blends a second bitmap over the picture: the second bitmap is stretched to the picture's size
 * and drawn on top of it.
 */
public class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap second;

    /** Sets the second bitmap. */
    public void setBitmap(Bitmap bitmap) {
        second = bitmap;
    }

    @Override
    public Bitmap apply(Bitmap input) {
        Bitmap out = super.apply(input);
        // A plain draw-over, where GPUImage's overlay and screen blends mix both pictures' colours
        // instead.
        drawScaled(new Canvas(out), second, out, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
