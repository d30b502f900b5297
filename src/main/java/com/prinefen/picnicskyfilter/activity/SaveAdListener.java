package com.prinefen.picnicskyfilter.activity;

import com.google.android.gms.ads.AdRequest;

/**
 * Only a(int) and d() act on interstitialAd3; the other callbacks are empty.
 */
class SaveAdListener extends com.google.android.gms.ads.AdListener {
    final SaveActivity activity;

    SaveAdListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        this.activity.interstitialAd3.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        this.activity.interstitialAd3.c();
    }

    @Override
    public void e() {
    }
}
