/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.AdView): a plain replacement
 * that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner view. It shows nothing: every loadAd is answered "no fill" on the main looper after
 * a short delay, through the listener set at that time.
 */
public class AdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // In this stub a banner never shows: each request fails with no fill after
        // ANSWER_DELAY_MS, and the size and the unit id are never read.
        handler.postDelayed(() -> {
            if (adListener != null)
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }, AdRequest.ANSWER_DELAY_MS);
    }

    /** Destroys the banner: answers still pending are dropped. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
    }

    /** Pauses the banner; it has nothing running. */
    public void pause() {
    }

    /** Resumes the banner; it has nothing running. */
    public void resume() {
    }
}
