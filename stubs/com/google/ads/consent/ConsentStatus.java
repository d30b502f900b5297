/*
 * Stand-in for Google's consent SDK (com.google.ads.consent.ConsentStatus): a plain replacement
 * that lets the app's consent code run without the consent service.
 */
package com.google.ads.consent;

/** The user's consent to ads. */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
