/*
 * Stand-in for Google's consent SDK (com.google.ads.consent.ConsentForm): a plain replacement that
 * lets the app's consent code run without the consent service.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * The consent form. It has no content: load and show put nothing on screen, and report to the
 * listener on the main looper as a form would (loaded; opened, then closed with no choice made).
 */
public class ConsentForm {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    /** Dismisses the form; nothing of it is on screen. */
    public void a() {
    }

    /** Loads the form. */
    public void load() {
        handler.post(() -> {
            if (listener != null)
                listener.onConsentFormLoaded();
        });
    }

    /** Shows the form. */
    public void show() {
        handler.post(() -> {
            if (listener != null) {
                listener.onConsentFormOpened();
                // In this stub show puts nothing on screen and closes at once with UNKNOWN and no
                // ad-free preference, while the SDK shows a web form and reports the user's
                // choice.
                listener.onConsentFormClosed(ConsentStatus.UNKNOWN, false);
            }
        });
    }

    public static class Builder {

        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads in the form. */
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        /** Offers non-personalized ads in the form. */
        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
