/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.MobileAds): a plain replacement
 * that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Start of the ads SDK; the stand-in only records that it ran. */
public class MobileAds {

    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        // This stub only sets a flag, while the SDK starts itself up here.
        initialized = true;
    }
}
