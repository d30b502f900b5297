/*
 * Routes the result of a consent information update to an AdBaseActivity and logs each status
 * under the tagConsent tag. The status picks one of three host actions: loadAds, showAds or
 * createConsentForm. Unlike ConsentFormHandler, an UNKNOWN status outside the EEA-or-unknown case
 * loads ads rather than showing them.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.Context;
import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentUpdateListener implements ConsentInfoUpdateListener {
    /**
     * host receives the chosen action, and context is used both for that call and for the EEA
     * location lookup.
     */
    final AdBaseActivity host;
    final Context context;

    ConsentUpdateListener(AdBaseActivity host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // PERSONALIZED loads ads and NON_PERSONALIZED shows them. UNKNOWN creates the form when
        // isRequestLocationInEeaOrUnknown() is true, otherwise it loads ads.
        switch (consentStatus) {
            case PERSONALIZED:
                this.host.loadAds(context);
                Log.e("tagConsent", "PERSONALIZED");
                break;
            case NON_PERSONALIZED:
                Log.e("tagConsent", "NON_PERSONALIZED");
                this.host.showAds(context);
                break;
            case UNKNOWN:
                Log.e("tagConsent", "UNKNOWN");

                if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                    this.host.createConsentForm(context);
                } else {
                    this.host.loadAds(context);
                }
                break;
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String s) {
        // On failure only this fixed log line is written; the message s is not logged, and no ads
        // or form are requested.
        Log.e("tagConsent", "Failed to update consent information ");
    }
}
