/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.InterstitialAd): a plain
 * replacement that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. It is never loaded: every loadAd is answered "no fill" on the main looper
 * after a short delay, through the listener set at that time.
 */
public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        handler.postDelayed(() -> {
            if (adListener != null)
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }, AdRequest.ANSWER_DELAY_MS);
    }

    /** Whether an ad is loaded and can be shown; no request is ever filled. */
    public boolean isLoaded() {
        // In this stub this is always false, because no request is ever filled, so show does
        // nothing.
        return false;
    }

    /** Shows the loaded ad; there never is one, so nothing is shown. */
    public void show() {
    }
}
