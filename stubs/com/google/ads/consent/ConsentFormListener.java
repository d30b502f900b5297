/*
 * Stand-in for Google's consent SDK (com.google.ads.consent.ConsentFormListener): a plain
 * replacement that lets the app's consent code run without the consent service.
 */
package com.google.ads.consent;

/** Events of a ConsentForm. Every method is empty; listeners override the ones they need. */
public abstract class ConsentFormListener {

    /** The form was loaded and can be shown. */
    public void onConsentFormLoaded() {
    }

    /** The form could not be loaded or shown. */
    public void onConsentFormError(String reason) {
    }

    /** The form was opened. */
    public void onConsentFormOpened() {
    }

    /** The form was closed with the user's choice. */
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
