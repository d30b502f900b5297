package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * On onAdClosed(), requests the next ad and then finishes the context, but only when that context
 * is an Activity.
 */
class FinishActivityAdListener extends AdListener {

    final InterstitialAdManager manager;
    final Context context;

    FinishActivityAdListener(InterstitialAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        manager.interstitialAd.loadAd(new AdRequest.Builder().build());
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
