/*
 * Shared base for the app's screens: it holds static bitmaps and a crop intent that screens hand
 * to one another, and it runs the ad and consent flow. setupAds stores the ad mode and container,
 * then asks for a consent info update, with ConsentUpdateListener handling the reply. showAds and
 * loadAds then act on adMode. Mode 1 builds a native AdLoader through loadInterstitialAd and sends
 * a request on it. Mode 0 adds a banner AdView to the subclass's adsLayout; showAds asks for
 * non-personalized ads and loadAds for plain ones. The lifecycle overrides pause, resume and
 * destroy the static bannerView and call into the consent form.
 */
package com.prinefen.picnicskyfilter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import shared.app.core.base.BaseActivity;
import app.share.ScreenshotHelper;
import app.adconfig.AdConfig;
import shared.app.core.data.DataHelper;

import com.prinefen.picnicskyfilter.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class AdBaseActivity extends BaseActivity {

    /**
     * Written by FilterPictureCallback after a capture, together with sharedBitmap, so later
     * screens can read the picture without passing it in intent extras.
     */
    protected static Bitmap takenBitmap;
    static Bitmap sharedBitmap;
    static Bitmap lastBitmap;
    /**
     * Set by the permission callbacks for request 3 to an intent aimed at CropActivityV2. It is
     * built before the permission check runs.
     */
    static Intent cropIntent ;

    /**
     * Static, so each activity's onPause, onResume and onDestroy act on the same banner whenever
     * it is non-null.
     */
    static AdView bannerView;
    /**
     * Static and shared by every screen. 1 selects the native-ad loader, 0 selects a banner, and
     * any other value makes showAds and loadAds do nothing.
     */
    public static int adMode;
    /**
     * Stored by setupAds and handed to loadInterstitialAd, so setupAds must run on this instance
     * before showAds or loadAds.
     */
    private FrameLayout adContainer;

    /**
     * Registers each asset view by its layout id, then fills in every asset the ad supplies. A
     * missing asset hides its view: the icon uses GONE, which frees its space, and the other views
     * use INVISIBLE, which keeps the layout stable. The ad is attached only after all views are
     * registered.
     */
    public static void populateNativeAd(final Context context,
                                        UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
        
        // Every one of these ids must exist in the inflated layout. Otherwise the getter returns
        // null and the casts or setVisibility calls below throw.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Comes after every asset view is set, so the SDK binds the ad to the views registered
        // above.
        nativeAdView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Lifecycle callbacks are attached only when the ad carries video.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new DefaultAdCallback());
        }

    }

    public static void setSharedBitmap(Bitmap bitmap) {
        AdBaseActivity.sharedBitmap = bitmap;
    }

    public static void setLastBitmap(Bitmap bitmap) {
        AdBaseActivity.lastBitmap = bitmap;
    }

    public static Bitmap getLastBitmap() {
        return lastBitmap;
    }

    /**
     * Passing "npa" set to "1" with AdMobAdapter extras asks AdMob for non-personalized ads. A new
     * Bundle is made on each call.
     */
    public static Bundle createNpaBundle() {

        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");

        return bundle;
    }

    /**
     * Copied from AdConfig when the instance is created.
     */
    public DisplayImageOptions imageOptions8888 = AdConfig.options8888;
    public DisplayImageOptions imageOptions4444 = AdConfig.options4444;
    /**
     * Holds the native-ad AdLoader. It is static, so each loadInterstitialAd call replaces it for
     * every screen.
     */
    private static AdLoader interstitialAd;
    /**
     * Static, and replaced by each createConsentForm call. It is shown later through
     * showConsentForm.
     */
    private static ConsentForm consentForm;

    public ImageLoader imageLoader;
    public Activity activity;
    public ScreenshotHelper cameraHelper;
    public DataHelper dataHelper;

    /**
     * Builds a form that offers both personalized and non-personalized ads, routes user choices to
     * ConsentFormHandler, and starts loading it. Showing is a separate step. If the URL fails to
     * parse, null is passed to the builder.
     */
    public void createConsentForm(final Context context) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy.example/policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormHandler(this, context))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }

    /**
     * Mode and container are stored before the consent request goes out, so they are in place when
     * ConsentUpdateListener receives its answer.
     */
    public void setupAds(final Context context, int mode, FrameLayout container) {
        adMode = mode;
        adContainer = container;
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {AdConfig.publisherId};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this, context));
    }

    /**
     * MainActivity uses its own unit. Each call builds a new loader that replaces the static one;
     * the caller sends the request, plain or non-personalized.
     */
    public void loadInterstitialAd(final Context context, FrameLayout ad_container) {

        // MainActivity requests from adUnitId; every other context uses secondaryAdUnitId.
        AdLoader.Builder builder;
        if (context instanceof MainActivity) {
            builder = new AdLoader.Builder(context, AdConfig.adUnitId);
        } else {
            builder = new AdLoader.Builder(context, AdConfig.secondaryAdUnitId);
        }
        // A loaded ad goes to NativeAdLoadedListener, which is given the container to show it in.
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, context, ad_container));

        // OPTIONS FOR NATIVE ADS
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build();

        // Video ads start muted.
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new DefaultAdListener(this));
        // build() sends nothing. Ads load only when the caller then calls loadAd on
        // interstitialAd.
        interstitialAd = builder.build();
    }

    /**
     * Same flow as loadAds, but both the native and banner requests carry the non-personalized
     * extras.
     */
    public void showAds(Context context) {

        if (adMode == 1) {
            loadInterstitialAd(context, adContainer);
            // The non-personalized request is sent on the loader that loadInterstitialAd just
            // created.
            interstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, createNpaBundle()).build());
        }

        if (adMode == 0) {
            // The context must be an Activity, or this cast throws ClassCastException.
            AdView adView = new AdView((Activity) context);
            if (context instanceof EditActivity) {
                adView.setAdSize(AdSize.g);
                (((EditActivity) context).adsLayout).addView(adView);

            } else if (context instanceof MainActivity) {
                adView.setAdSize(AdSize.e);
                (((MainActivity) context).adsLayout).addView(adView);
            } else if (context instanceof SaveActivity) {
                adView.setAdSize(AdSize.e);
                (((SaveActivity) context).adsLayout).addView(adView);
            }
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, createNpaBundle()).build();
            if (adRequest != null) {
                adView.loadAd(adRequest);
                // The banner here gets BannerVisibilityListener; loadAds uses AdVisibilityListener
                // instead.
                adView.setAdListener(new BannerVisibilityListener(this, adView));
            }
        }
    }

    /**
     * Same flow as showAds, but both requests are plain, with no non-personalized extras.
     */
    public void loadAds(Context context) {

        if (adMode == 1) {
            loadInterstitialAd(context, adContainer);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        if (adMode == 0) {
            AdView adView = new AdView((Activity) context);
            if (context instanceof EditActivity) {
                adView.setAdSize(AdSize.g);
                (((EditActivity) context).adsLayout).addView(adView);

            } else if (context instanceof MainActivity) {
                adView.setAdSize(AdSize.e);
                (((MainActivity) context).adsLayout).addView(adView);
            } else if (context instanceof SaveActivity) {
                adView.setAdSize(AdSize.e);
                (((SaveActivity) context).adsLayout).addView(adView);
            }
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            if (adRequest != null) {
                adView.loadAd(adRequest);
                adView.setAdListener(new AdVisibilityListener(this, adView));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets vector drawables be loaded from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The helpers below and showConsentForm read this field, so they work only after onCreate
        // has run.
        activity = this;
        cameraHelper = new ScreenshotHelper(activity);
        dataHelper = new DataHelper(activity);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void onDestroy() {

        // The banner is destroyed before super.onDestroy, while the activity is still valid.
        if (bannerView != null)
            bannerView.destroy();
        super.onDestroy();
        if (consentForm != null) {
            consentForm.a();
        }
    }

    @Override
    public void onPause() {
        if (bannerView != null)
            bannerView.pause();
        super.onPause();
        if (consentForm != null) {
            consentForm.a();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null)
            bannerView.resume();
    }

    /**
     * Does nothing while no form has been created. It also skips showing when the activity is
     * finishing, since a dialog cannot be attached to a closing window.
     */
    public void showConsentForm() {
        if (consentForm == null) {
            Log.d("TAG", "form is null");

        } else if (consentForm != null) {
            Log.d("TAG", "form ~show ");
            if (activity.isFinishing())
                return;
            consentForm.show();
        } else {
            Log.d("TAG", "Form isnt't showing");
        }
    }
}
