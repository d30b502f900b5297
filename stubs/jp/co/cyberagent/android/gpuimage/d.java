/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage), which filters pictures
 * on the GPU and is not available here. This small replacement does the same work on the CPU
 * with plain Bitmap and Canvas calls. Only the members the app calls exist.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.a.w;

/**
 * The image processor: an input picture and one filter (a group counts as one).
 */
public class d {
    private Bitmap input;
    private w filter = new w();

    public d(Context context) {
    }

    /** Sets the input picture. */
    public void b(Bitmap bitmap) {
        input = bitmap;
    }

    /** Sets the filter. */
    public void a(w filter) {
        this.filter = filter;
    }

    /** Asks for a render; a() computes the result on the CPU, so nothing is to be done here. */
    public void b() {
    }

    /** Returns a new bitmap of the input's size with the filter applied to the input. */
    public Bitmap a() {
        return filter.apply(input);
    }
}
