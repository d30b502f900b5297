/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage): a blur used for the
 * app's blurred backgrounds, computed on the CPU. Small replacement, called members only.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

/**
 * Blurs by a size: the picture is scaled down by 1 + size and back up.
 */
public class GPUImageBoxBlurFilter extends GPUImageFilter {
    private final float size;

    public GPUImageBoxBlurFilter(float size) {
        this.size = size;
    }

    @Override
    public Bitmap apply(Bitmap input) {
        return scaleBlur(input, 1.0f + size);
    }
}
