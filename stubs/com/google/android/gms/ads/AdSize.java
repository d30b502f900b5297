/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.AdSize): a plain replacement
 * that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads;

/**
 * Size of a banner in dp; -1 width means the full width of the screen, -2 height a height chosen
 * from the screen.
 */
public final class AdSize {

    /** Medium rectangle, 300x250. */
    public static final AdSize e = new AdSize(300, 250);
    /** Smart banner: full width, height from the screen. */
    public static final AdSize g = new AdSize(-1, -2);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
