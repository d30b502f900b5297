/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage): the blend the app uses
 * for its light layer, computed on the CPU. Small replacement, called members only.
 */
package jp.co.cyberagent.android.gpuimage.a;

/**
 * The light blend: draws its second bitmap over the picture (see Z).
 */
public class J extends Z {
}
