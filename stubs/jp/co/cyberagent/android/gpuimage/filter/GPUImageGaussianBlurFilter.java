/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage): the blur with a level
 * of 0..100, computed on the CPU. Small replacement, called members only.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

/**
 * Blurs by a level of 0 (sharp) to 100: the picture is scaled down by 1 + level / 10 (up to 11
 * times) and back up.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    private float level;

    public GPUImageGaussianBlurFilter(float level) {
        this.level = level;
    }

    /** Sets the level, 0..100. */
    public void setBlurSize(float level) {
        this.level = level;
    }

    @Override
    public Bitmap apply(Bitmap input) {
        // Level 50 scales down sixfold; GPUImage's filter blurs with a Gaussian shader instead.
        return scaleBlur(input, 1.0f + level / 10.0f);
    }
}
