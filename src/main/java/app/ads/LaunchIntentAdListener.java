package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * On onAdClosed(), requests the next ad first, then launches the stored intent through the
 * manager's context.
 */
class LaunchIntentAdListener extends AdListener {

    final InterstitialAdManager manager;
    final Intent intent;

    LaunchIntentAdListener(InterstitialAdManager manager, Intent intent) {
        this.manager = manager;
        this.intent = intent;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        manager.interstitialAd.loadAd(new AdRequest.Builder().build());
        manager.context.startActivity(intent);
    }
}
