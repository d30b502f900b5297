/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage), which filters pictures
 * on the GPU through OpenGL ES, which the Robolectric host lacks. This small replacement does the
 * same work on the CPU with plain Bitmap and Canvas calls. Only the members the app calls exist.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The image processor: an input picture and one filter (a group counts as one).
 */
public class GPUImage {
    private Bitmap input;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    /** Sets the input picture. */
    public void setImage(Bitmap bitmap) {
        input = bitmap;
    }

    /** Sets the filter. */
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Asks for a render; getBitmapWithFilterApplied() computes the result on the CPU, so nothing is
     * to be done here.
     */
    public void requestRender() {
    }

    /** Returns a new bitmap of the input's size with the filter applied to the input. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.apply(input);
    }
}
