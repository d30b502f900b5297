/*
 * Stand-in for Google's consent SDK (com.google.ads.consent.ConsentInformation): a plain
 * replacement that lets the app's consent code run without the consent service.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The user's consent state. Without the consent service no consent is ever recorded: an update
 * answers UNKNOWN, and the request is not taken as coming from the EEA.
 */
public class ConsentInformation {

    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null)
            instance = new ConsentInformation();
        return instance;
    }

    /** Answers UNKNOWN on the main looper, after this call has returned. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN));
    }

    /** Whether the request comes from the EEA or from an unknown place. */
    public boolean isRequestLocationInEeaOrUnknown() {
        // This stub always answers false, while the SDK answers from the location found by the
        // last consent info update.
        return false;
    }
}
