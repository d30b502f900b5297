/*
 * Stand-in for Google's consent SDK (com.google.ads.consent.ConsentInfoUpdateListener): a plain
 * replacement that lets the app's consent code run without the consent service.
 */
package com.google.ads.consent;

/** Answer to ConsentInformation.requestConsentInfoUpdate. */
public interface ConsentInfoUpdateListener {

    /** The consent information was updated. */
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    /** The update failed. */
    void onFailedToUpdateConsentInfo(String reason);
}
