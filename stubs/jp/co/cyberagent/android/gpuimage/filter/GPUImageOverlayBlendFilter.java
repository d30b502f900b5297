/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage): the blend the app uses
 * for its overlay layer, computed on the CPU. Small replacement, called members only.
 */
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * The overlay blend: draws its second bitmap over the picture (see GPUImageTwoInputFilter).
 */
public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
}
