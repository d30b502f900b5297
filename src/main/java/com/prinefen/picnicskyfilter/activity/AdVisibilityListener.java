package com.prinefen.picnicskyfilter.activity;

import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * Hides the banner in onAdFailedToLoad and shows it in onAdLoaded. A null adView is skipped.
 */
class AdVisibilityListener extends com.google.android.gms.ads.AdListener	{
    final AdBaseActivity host;
    final AdView adView;

    AdVisibilityListener(AdBaseActivity host, AdView adView) {
        this.host = host;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        if (adView != null)
            adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (adView != null)
            adView.setVisibility(View.VISIBLE);
    }
}
