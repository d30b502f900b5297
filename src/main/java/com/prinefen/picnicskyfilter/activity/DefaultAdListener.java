/*
 * Ad listener that overrides only onAdFailedToLoad, with an empty body, so a failed load triggers
 * nothing.
 */
package com.prinefen.picnicskyfilter.activity;

class DefaultAdListener extends com.google.android.gms.ads.AdListener	{
    final AdBaseActivity host;

    DefaultAdListener(AdBaseActivity host) {
        this.host = host;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
