/*
 * Ad callbacks for SaveActivity's interstitialAd3: a loaded ad is shown at once, and a failed load
 * immediately requests another with a fresh default AdRequest.
 */
package com.prinefen.picnicskyfilter.activity;

import com.google.android.gms.ads.AdRequest;

/**
 * Only onAdFailedToLoad and onAdLoaded act on interstitialAd3; the other callbacks are empty.
 */
class SaveAdListener extends com.google.android.gms.ads.AdListener {
    final SaveActivity activity;

    SaveAdListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The error code i is not checked, so every failure starts a new request.
        this.activity.interstitialAd3.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        this.activity.interstitialAd3.show();
    }

    @Override
    public void onAdOpened() {
    }
}
