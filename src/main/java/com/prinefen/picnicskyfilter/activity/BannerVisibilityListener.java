/*
 * Toggles a banner AdView from ad load callbacks: a failed load sets it to GONE so it takes no
 * layout space, and a successful load makes it visible again. adView must not be null here.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;

import com.google.android.gms.ads.AdView;

class BannerVisibilityListener extends com.google.android.gms.ads.AdListener	{
    final AdBaseActivity host;
    final AdView adView;

    BannerVisibilityListener(AdBaseActivity host, AdView adView) {
        this.host = host;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
    }
}
