/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.AdLoader): a plain replacement
 * that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads. No ad is ever delivered: every loadAd is answered "no fill" on the main
 * looper after a short delay, through the builder's AdListener.
 */
public class AdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // In this stub every request fails with no fill after ANSWER_DELAY_MS and the request is
        // never read, while the SDK fetches a native ad from the network.
        handler.postDelayed(() -> {
            if (adListener != null)
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }, AdRequest.ANSWER_DELAY_MS);
    }

    public static class Builder {

        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /** Listener for loaded unified native ads; the stand-in never loads one. */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
