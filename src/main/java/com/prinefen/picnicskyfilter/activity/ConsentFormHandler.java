/*
 * Reacts to the consent form lifecycle for an AdBaseActivity. Once the form finishes loading, it
 * asks the host to show it. When the user closes the form, the chosen consent status decides
 * whether the host loads ads, shows ads or builds a new form. Form errors and the opened event are
 * ignored.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.Context;
import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentFormHandler extends ConsentFormListener {
    /**
     * host receives every follow-up call, and context is passed both to each host method and to
     * ConsentInformation.getInstance.
     */
    final AdBaseActivity host;
    final Context context;

    ConsentFormHandler(AdBaseActivity host, Context context) {
        this.host = host;
        this.context = context;
    }

    /**
     * A form error is swallowed, so neither ads nor a new form come from this handler in that
     * case.
     */
    @Override
    public void onConsentFormError(String s) {}

    @Override
    public void onConsentFormLoaded() {
        this.host.showConsentForm();
        Log.d("TAG", "form is loaded");
    }

    @Override
    public void onConsentFormOpened() {}

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean aBoolean) {
        // UNKNOWN creates the form only when isRequestLocationInEeaOrUnknown() is true; otherwise
        // ads are shown. ConsentUpdateListener loads them in that case instead. Any other status
        // does nothing.
        switch (consentStatus) {
            case PERSONALIZED:
                // PERSONALIZED goes through loadAds while NON_PERSONALIZED goes through showAds,
                // so the two statuses reach the host by different methods.
                this.host.loadAds(this.context);
                break;
            case NON_PERSONALIZED:
                this.host.showAds(this.context);
                break;
            case UNKNOWN:
                if (ConsentInformation.getInstance(this.context).isRequestLocationInEeaOrUnknown())
                    this.host.createConsentForm(this.context);
                else
                    this.host.showAds(this.context);
                break;
        }
    }
}
