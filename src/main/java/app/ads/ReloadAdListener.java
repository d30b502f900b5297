package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Queues a new ad request whenever the SDK calls onAdClosed(), and does nothing else.
 */
class ReloadAdListener extends AdListener {

    final InterstitialAdManager manager;

    ReloadAdListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        manager.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
