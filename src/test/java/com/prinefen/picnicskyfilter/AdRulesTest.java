/*
 * Robolectric checks of the ad flow on the main screen. One test drives InterstitialAdManager with
 * no ad loaded and expects each call to fall straight through to its navigation. The other
 * triggers each consent outcome and reads which kind of banner listener appeared in the ad layout.
 */
package com.prinefen.picnicskyfilter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;
import com.prinefen.picnicskyfilter.activity.AdBaseActivity;
import com.prinefen.picnicskyfilter.activity.EditActivity;
import com.prinefen.picnicskyfilter.activity.MainActivity;
import com.prinefen.picnicskyfilter.activity.SaveActivity;

import app.ads.InterstitialAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    final Application app = RuntimeEnvironment.getApplication();

    MainActivity main() {
        // setup() runs create, start and resume; the idle then runs whatever the screen posted to
        // the main looper.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    String started() {
        // Each call takes the next queued start, so calls must follow the order the activities
        // were started.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void noAdLoadedStartsAndFinishesAtOnce() {
        MainActivity m = main();
        InterstitialAdManager ads = new InterstitialAdManager(m);
        // With nothing loaded, the intent is started at once rather than after an ad.
        ads.showAdOrStart(new Intent(m, EditActivity.class));
        assertEquals(EditActivity.class.getName(), started());
        ads.showAdOrLaunch(SaveActivity.class);
        assertEquals(SaveActivity.class.getName(), started());
        // Two bare calls with no ad loaded must complete without throwing before the finish check.
        ads.showAd();
        ads.showAd();
        ads.showAdOrFinish(m);
        assertTrue(m.isFinishing());
    }

    /** The kind of banner listener the call added to the main screen's ad layout: loadAds or showAds. */
    String reached(Consumer<MainActivity> call) {
        MainActivity m = main();
        ViewGroup ads = m.adsLayout;
        // The count before the call; any child at index n or later was added by it.
        int n = ads.getChildCount();
        call.accept(m);
        shadowOf(Looper.getMainLooper()).idle();
        if (ads.getChildCount() == n)
            return "none";
        // Read by reflection because the field is not public; the class of that listener tells the
        // two banner paths apart.
        Object listener = ReflectionHelpers.getField(ads.getChildAt(n), "adListener");
        return listener.getClass().getSimpleName().equals("AdVisibilityListener") ? "loadAds" : "showAds";
    }

    static <T> T listener(String name, MainActivity m) throws Exception {
        // Builds a listener class of the activity package by name, through its (AdBaseActivity,
        // Context) constructor, with the main screen as both arguments.
        return ReflectionHelpers.callConstructor(
                (Class<T>) Class.forName("com.prinefen.picnicskyfilter.activity." + name),
                ClassParameter.from(AdBaseActivity.class, m), ClassParameter.from(Context.class, m));
    }

    @Test
    public void consentBranchesReachLoadOrShowAds() {
        assertEquals("loadAds", reached(m -> m.setupAds(m, 0, null)));
        assertEquals("showAds", reached(m -> m.createConsentForm(m)));
        assertEquals("loadAds", reached(m -> update(m).onConsentInfoUpdated(ConsentStatus.PERSONALIZED)));
        assertEquals("showAds", reached(m -> update(m).onConsentInfoUpdated(ConsentStatus.NON_PERSONALIZED)));
        // A failed consent update adds no banner at all.
        assertEquals("none", reached(m -> update(m).onFailedToUpdateConsentInfo("no network")));
        assertEquals("loadAds", reached(m -> form(m).onConsentFormClosed(ConsentStatus.PERSONALIZED, false)));
        assertEquals("showAds", reached(m -> form(m).onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false)));
        // An UNKNOWN status after the form closes takes the same path as non-personalized.
        assertEquals("showAds", reached(m -> form(m).onConsentFormClosed(ConsentStatus.UNKNOWN, false)));
    }

    static ConsentInfoUpdateListener update(MainActivity m) {
        try {
            return listener("ConsentUpdateListener", m);
        } catch (Exception e) {
            // Checked exceptions become assertion errors so the lambdas above can call this.
            throw new AssertionError(e);
        }
    }

    static ConsentFormListener form(MainActivity m) {
        try {
            return listener("ConsentFormHandler", m);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
