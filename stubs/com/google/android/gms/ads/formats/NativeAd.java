/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.formats.NativeAd): a plain
 * replacement that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Base of native ads; holds the image type of their assets. */
public abstract class NativeAd {

    /** An image asset of a native ad. */
    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
