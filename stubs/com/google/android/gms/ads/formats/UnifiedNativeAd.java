/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.formats.UnifiedNativeAd): a
 * plain replacement that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * A loaded native ad and its assets; an asset the ad lacks is null. The stand-in's loader never
 * loads one.
 */
public abstract class UnifiedNativeAd {

    /** Advertiser. */
    public abstract String getAdvertiser();

    /** Body text. */
    public abstract String getBody();

    /** Call to action. */
    public abstract String getCallToAction();

    /** Headline. */
    public abstract String getHeadline();

    /** App icon. */
    public abstract NativeAd.Image getIcon();

    /** Price. */
    public abstract String getPrice();

    /** Star rating. */
    public abstract Double getStarRating();

    /** Store. */
    public abstract String getStore();

    public abstract VideoController getVideoController();

    /** Receives a loaded unified native ad. */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
