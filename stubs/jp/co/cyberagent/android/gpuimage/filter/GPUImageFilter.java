/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage): the filter base class,
 * computed on the CPU with Bitmap and Canvas. Small replacement, called members only.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The plain filter: it leaves the picture as it is. Subclasses change it.
 */
public class GPUImageFilter {

    /** Returns a new bitmap of the input's size holding the filtered input. */
    public Bitmap apply(Bitmap input) {
        // Copies the input on the CPU; GPUImage's base filter has no such method and renders
        // through OpenGL ES shaders instead.
        Bitmap out = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        drawScaled(new Canvas(out), input, out, null);
        return out;
    }

    /** Draws src stretched over the whole of dst. */
    static void drawScaled(Canvas canvas, Bitmap src, Bitmap dst, Paint paint) {
        canvas.drawBitmap(src, null, new Rect(0, 0, dst.getWidth(), dst.getHeight()), paint);
    }

    /**
     * Blurs by scaling the picture down by divisor and back up to its size; a divisor of 1 or
     * less leaves it sharp.
     */
    static Bitmap scaleBlur(Bitmap input, float divisor) {
        Bitmap out = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (divisor <= 1.0f) {
            drawScaled(canvas, input, out, null);
            return out;
        }
        int smallWidth = Math.max(1, Math.round(input.getWidth() / divisor));
        int smallHeight = Math.max(1, Math.round(input.getHeight() / divisor));
        Bitmap small = Bitmap.createScaledBitmap(input, smallWidth, smallHeight, true);
        drawScaled(canvas, small, out, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
