/*
 * Wraps one interstitial ad, which is requested at construction and requested again by each
 * listener after the ad closes. Every show method first increments a static counter and checks
 * isLoaded. If the ad is ready, it attaches a listener that performs the follow-up step when the
 * ad closes: finish, launch an intent, start an activity, or only reload. If no ad is ready, it
 * performs that step at once. Only showAdOrFinish also waits for the counter to reach adInterval.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {

    /**
     * Static, so the count is shared by every manager instance. It starts at 1 and is reset to 1
     * after an ad is shown in the finish, intent and launch paths.
     */
    private static int showCounter = 1;
    public Context context;

    public InterstitialAd interstitialAd;
    /**
     * The counter is reset to 1 and incremented before the check. So, with an ad loaded,
     * showAdOrFinish shows one on every third call: the counter goes 2 (no ad), 3 (no ad), then 4,
     * which is >= 4, so the ad shows.
     */
    private int adInterval = 4;

    public InterstitialAdManager(Context context) {
        this.context = context;

        String idd;
        idd = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

        // The decoded value is not used.
        Base64.decode("Y2EtYXBwLXB1Yi0zNTQwMTIzOTQ1MzQ4MTQ0LzQyMTIyNTY0MTk=", Base64.DEFAULT);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(idd);

        interstitialAd.loadAd(new AdRequest.Builder().build());

    }

    private void showFinishingAd(Context context) {
        interstitialAd.setAdListener(new FinishActivityAdListener(this, context));
        interstitialAd.show();
    }

    private void showIntentAd(final Intent intent) {
        interstitialAd.setAdListener(new LaunchIntentAdListener(this, intent));
        interstitialAd.show();
    }

    private void showActivityAd(final Class<?> activityClass) {
        interstitialAd.setAdListener(new StartActivityAdListener(this, activityClass));
        interstitialAd.show();
    }

    public void showAd() {
        showCounter++;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new ReloadAdListener(this));
            interstitialAd.show();
        }
    }

    public void showAdOrFinish(Context context) {
        showCounter++;
        // When no ad is loaded the counter is not reset, so it keeps growing. The first later call
        // that finds an ad loaded then shows it.
        if (interstitialAd != null && interstitialAd.isLoaded())
            if (showCounter >= adInterval) {
                showFinishingAd(context);
                showCounter = 1;
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        else {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * There is no interval gate here: an ad is shown whenever isLoaded() is true, and the counter
     * is then reset.
     */
    public void showAdOrStart(Intent intent) {
        showCounter++;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            showIntentAd(intent);
            showCounter = 1;
        } else
            context.startActivity(intent);
    }

    public void showAdOrLaunch(Class<?> activityClass) {
        showCounter++;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            showActivityAd(activityClass);
            showCounter = 1;
        } else
            context.startActivity(new Intent(context, activityClass));
    }
}
