/*
 * Result screen for an edited picture: onCreate decodes the file named by the picture_path extra
 * into bitmap, and the share actions reuse that bitmap. Clicks arrive through the public
 * View-taking methods myActions, instagram, back and save_click. Both share routes first insert
 * bitmap into MediaStore and pass the returned content URI on. Back navigation goes through
 * goBack, which depends on the static navigationMode and on returnedFromAd, which onPause sets.
 * save_click starts an interstitial ad load whose outcome SaveAdListener handles.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import app.adconfig.AdConfig;
import app.ads.InterstitialAdManager;
import app.ads.RateUtils;
import app.permission.PermissionHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.prinefen.picnicskyfilter.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SaveActivity extends AdBaseActivity {
    /**
     * Static, so its value outlives this instance; goBack treats -1 as a request to launch
     * MainActivity through the ad manager, and it resets the value to 1.
     */
    public static int navigationMode = 1;
    public RelativeLayout adsLayout;
    private InterstitialAdManager navigator;
    LinearLayout moreLayout;
    ImageView moreImage1;
    ImageView moreImage2;
    TextView moreText1;
    TextView moreText2;
    public InterstitialAd interstitialAd3;
    private Boolean adsDisabled = false;
    /**
     * Field initializers run in order, so this starts with adsDisabled's value, false; onPause
     * sets it to true.
     */
    private Boolean returnedFromAd = this.adsDisabled;
    String pendingPath = "";
    String pendingName = "";
    Bitmap bitmap;
    ImageView pictureView;
    View.OnClickListener moreAppsListener = new SaveMoreAppsClickListener(this);

    /**
     * Returns null when the file is missing, and BitmapFactory.decodeFile also returns null for
     * data it cannot decode; a null path makes new File throw NullPointerException.
     */
    private Bitmap loadBitmap(String path) {
        File imgFile = new File(path);
        if (imgFile.exists()) {
            return BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        return null;
    }

    public void initExtras() {
    }

    /**
     * insertImage adds the bitmap to the device image store and returns its content URI as a
     * string, or null on failure; a null or empty result maps to a null Uri, so callers test only
     * one value.
     */
    private Uri insertImageToGallery(Context context, Bitmap srcBitmap) {
        srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, new ByteArrayOutputStream());
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), srcBitmap, "Image", null);
        return (path == null || path.isEmpty()) ? null : Uri.parse(path);
    }

    /**
     * If the target package is not installed, opens its store page through the market: scheme and
     * falls back to the web URL when no activity handles that. When it is installed and bitmap is
     * loaded, sends the image with an ACTION_SEND intent restricted to that package.
     */
    public void instagram(View v) {
        Intent waIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        PackageManager pm = getPackageManager();
        if (waIntent != null) {
            if (bitmap != null) {
                try {
                    if (waIntent.resolveActivity(pm) != null) {
                        waIntent = new Intent();
                        waIntent.setAction(Intent.ACTION_SEND);
                        waIntent.setPackage("com.instagram.android");
                        waIntent.putExtra(Intent.EXTRA_STREAM, insertImageToGallery(context, bitmap));
                        waIntent.setType("image/jpeg");
                        startActivity(waIntent);
                        return;
                    }
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No Activity found to handle the action", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            return;
        } else {
            getPackageName();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=com.instagram.android"));
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e2) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"));
                startActivity(intent2);
                return;
            }
        }
    }

    private void shareImage(Uri path) {
        if (path != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, path);
            startActivity(Intent.createChooser(intent, "Share Image Using"));
        }
    }

    /**
     * With navigationMode -1, the ad manager chooses between showing an ad and launching
     * MainActivity. Otherwise the rate dialog shows only while returnedFromAd is false; if showing
     * it throws, MainActivity is started and this screen finishes. After any onPause, a back press
     * in the default mode does nothing.
     */
    private void goBack() {
        if (navigationMode == -1) {
            navigationMode = 1;
            this.navigator.showAdOrLaunch(MainActivity.class);
        } else if (!this.returnedFromAd) {
            try {
                RateUtils.showRateDialog(this);
            } catch (Exception e) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void back(View v) {
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setupAds(this, 0, null);
        this.pictureView = (ImageView) findViewById(R.id.picture);
        this.adsLayout = (RelativeLayout) findViewById(R.id.linearAds);
        Intent intent = getIntent();
        this.navigator = new InterstitialAdManager(this);
        // A file that is absent or cannot be decoded leaves bitmap null, the preview empty and the
        // share actions inert.
        this.bitmap = loadBitmap(intent.getStringExtra("picture_path"));
        if (this.bitmap != null) {
            this.pictureView.setImageBitmap(this.bitmap);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        this.moreLayout = (LinearLayout) findViewById(R.id.more_layout);
        this.adsLayout = (RelativeLayout) findViewById(R.id.linearAds);
        this.moreImage1 = (ImageView) findViewById(R.id.img_more1);
        this.moreImage2 = (ImageView) findViewById(R.id.img_more2);
        this.moreText1 = (TextView) findViewById(R.id.txt_more1);
        this.moreText2 = (TextView) findViewById(R.id.txt_more2);
        findViewById(R.id.moreapps1).setOnClickListener(this.moreAppsListener);
        findViewById(R.id.moreapps2).setOnClickListener(this.moreAppsListener);
        initExtras();
    }

    /**
     * Dispatches by view id. Home starts MainActivity without finishing this screen; errors from
     * the rate dialog are swallowed; sharing needs a loaded bitmap; unknown ids do nothing.
     */
    public void myActions(View view) {
        switch (view.getId()) {
            case R.id.activity_save_back_img:
                finish();
                return;
            case R.id.activity_save_home_img:
                startActivity(new Intent(this, MainActivity.class));
                return;
            case R.id.activity_save_rate_app_imageV:
                try {
                    RateUtils.showRateDialog(this);
                    return;
                } catch (Exception e) {
                    return;
                }
            case R.id.activity_save_share_content_imageV:
                if (this.bitmap != null) {
                    shareImage(insertImageToGallery(this, this.bitmap));
                    return;
                }
                return;
            case R.id.instagram_btn:
                instagram(view);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, including one caused by an ad or a share target taking the foreground, marks
        // returnedFromAd while ads are enabled.
        if (!this.adsDisabled) {
            this.returnedFromAd = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobileAds.initialize runs on every resume; then pending permission requests are
        // processed and adMode is reset to 0.
        MobileAds.initialize(this, AdConfig.appId);
        Log.e(SaveActivity.class.getSimpleName(), "onResume()");
        PermissionHelper.processPendingPermissions(this);
        adMode = 0;
    }

    public void save_click(View v) {
        // loadAd is asynchronous, so the toast appears before the ad has loaded.
        loadInterstitialAd();
        Toast.makeText(context, getString(R.string.msg_image_saved), Toast.LENGTH_LONG).show();
    }

    /**
     * Each call creates a new InterstitialAd that replaces interstitialAd3, and SaveAdListener
     * receives this activity.
     */
    public void loadInterstitialAd() {
        this.interstitialAd3 = new InterstitialAd(this);
        this.interstitialAd3.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.interstitialAd3.loadAd(new AdRequest.Builder().build());
        this.interstitialAd3.setAdListener(new SaveAdListener(this));
    }

}
