/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.AdRequest): a plain replacement
 * that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * One ad request. The stand-in's network has no ads, so it answers every request with
 * ERROR_CODE_NO_FILL and reads nothing from the request.
 */
public class AdRequest {

    /** The request was fine, but there was no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** How long the stand-in's network takes to answer, in milliseconds. */
    static final long ANSWER_DELAY_MS = 1000;

    AdRequest() {
    }

    public static class Builder {

        /** Adds extras for one mediation network adapter. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            // In this stub the extras and test devices are dropped, while the SDK sends them with
            // the request.
            return this;
        }

        /** Marks a device as a test device. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
