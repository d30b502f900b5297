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
    public abstract String a();

    /** Body text. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** App icon. */
    public abstract NativeAd.Image e();

    /** Price. */
    public abstract String g();

    /** Star rating. */
    public abstract Double h();

    /** Store. */
    public abstract String i();

    public abstract VideoController j();

    /** Receives a loaded unified native ad. */
    public interface OnUnifiedNativeAdLoadedListener {

        void a(UnifiedNativeAd ad);
    }
}
