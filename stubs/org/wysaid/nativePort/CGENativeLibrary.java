/*
 * Stand-in for the native entry point of the live camera library (android-gpuimage-plus,
 * org.wysaid), whose native filter engine is not available here. A plain stand-in: it only keeps
 * what it is given. Only the members the app calls exist.
 */
package org.wysaid.nativePort;

/**
 * The library's entry point.
 */
public class CGENativeLibrary {
    private static LoadImageCallback imageLoadCallback;
    private static Object imageLoadArg;

    /** Callback through which the filter engine loads the pictures a filter config names. */
    public interface LoadImageCallback {
    }

    /** Registers the image-load callback with its argument. */
    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        // Kept but never called back here, as no native engine runs.
        imageLoadCallback = callback;
        imageLoadArg = arg;
    }
}
