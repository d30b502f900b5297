/*
 * When a unified native ad arrives, inflates the ad_unified layout and has AdBaseActivity fill it
 * with the ad's content. It then swaps the filled view into the given container, replacing
 * whatever the container held.
 */
package com.prinefen.picnicskyfilter.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.prinefen.picnicskyfilter.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdBaseActivity host;
    final Context context;
    final FrameLayout layout;

    NativeAdLoadedListener(AdBaseActivity host, Context context, FrameLayout layout) {
        this.host = host;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAppInstallAd) {
        // context must be an Activity, because the inflater is taken from it through a cast. The
        // null root leaves the new view unattached until addView.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(R.layout.ad_unified,null);
        AdBaseActivity.populateNativeAd(context, nativeAppInstallAd, adView);
        // With a null layout, the ad view is still built and populated but never displayed.
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(adView);
        }
    }
}
