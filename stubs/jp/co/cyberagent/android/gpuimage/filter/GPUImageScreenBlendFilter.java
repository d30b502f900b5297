/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage): the blend the app uses
 * for its light layer, computed on the CPU. Small replacement, called members only.
 */
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * The light blend: draws its second bitmap over the picture (see GPUImageTwoInputFilter).
 */
public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
}
