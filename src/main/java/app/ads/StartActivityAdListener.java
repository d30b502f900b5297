package app.ads;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * On onAdClosed(), requests the next ad and then starts activityClass through the manager's
 * context, not a context passed in here.
 */
class StartActivityAdListener extends AdListener {

    final InterstitialAdManager manager;
    final Class activityClass;

    StartActivityAdListener(InterstitialAdManager manager, Class activityClass) {
        this.manager = manager;
        this.activityClass = activityClass;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        manager.interstitialAd.loadAd(new AdRequest.Builder().build());
        manager.context.startActivity(new Intent(manager.context, activityClass));
    }
}
