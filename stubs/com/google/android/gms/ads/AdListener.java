/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.AdListener): a plain replacement
 * that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads;

/**
 * Callbacks of a banner, interstitial or ad loader. Every method is empty; listeners override the
 * ones they need.
 */
public abstract class AdListener {

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The request failed; errorCode is one of AdRequest's error codes. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The user left the app from the ad. */
    public void onAdLeftApplication() {
    }

    /** An ad was received. */
    public void onAdLoaded() {
    }

    /** The ad was opened. */
    public void onAdOpened() {
    }
}
