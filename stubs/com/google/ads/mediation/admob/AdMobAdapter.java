/*
 * Stand-in for Google's mobile ads SDK (com.google.ads.mediation.admob.AdMobAdapter): a plain
 * replacement that lets the app's ad code run without the ad service.
 */
package com.google.ads.mediation.admob;

/** The adapter class whose network extras ("npa") a request carries. */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
