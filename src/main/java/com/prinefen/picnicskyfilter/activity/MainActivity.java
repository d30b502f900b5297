/*
 * Home screen that loads a banner ad and sends the user to the camera, gallery or live filter
 * screen, each behind a permission request with code 3. Results come back through
 * onActivityResult: request 24 carries a picked image URI to CropActivityV2, and request 31 a
 * camera picture that is turned into a URI and sent on through the shared cropIntent. md5Hex and
 * deviceIdHash build a test-device id used only when debugMode is on. Back presses go through an
 * exit dialog that cannot be cancelled, and onResume runs the rating check and delivers pending
 * permission answers.
 */
package com.prinefen.picnicskyfilter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.permission.PermissionHelper;
import app.share.ScreenshotHelper;

import b.a.b.RatePreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.prinefen.picnicskyfilter.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends AdBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * When false, onCreate never asks the AdView for an ad.
     */
    public static boolean adsEnabled = true;
    /**
     * A static boolean, so false unless set elsewhere; it adds test-device ids to the ad request.
     */
    public static boolean debugMode;
    public RelativeLayout adsLayout;
    String deviceManufacturer = Build.MANUFACTURER;
    String pendingImagePath = "";
    String pendingCameraPath = "";
    View.OnClickListener clickListener = new MoreAppsClickListener(this);

    /**
     * Hashes the ANDROID_ID setting with md5Hex and uppercases it, giving 32 uppercase hex
     * characters; its only use is as a test-device id in debug mode.
     */
    private String deviceIdHash(MainActivity mainActivity) {
        return md5Hex(Settings.Secure.getString(activity.getContentResolver(), "android_id")).toUpperCase();
    }

    /**
     * Hashes the string's bytes (platform default charset) with MD5 and returns the 128-bit digest
     * as lowercase hex.
     */
    public static String md5Hex(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.update(str.getBytes(), 0, str.length());
        // Signum 1 keeps the number positive; %032x keeps leading zeros, so there are always 32
        // hex digits.
        return String.format("%032x", new BigInteger(1, messageDigest.digest()));
    }

    /**
     * Static so other screens, such as LiveFilterActivity's fallback, can ask for permission 3
     * with a RequestPermissionCallback tied to the given helper; context must be an Activity or
     * the cast throws ClassCastException.
     */
    public static void requestPermission(Context context, ScreenshotHelper screenshotHelper) {
        PermissionHelper.requestPermission((Activity) context, 3, new RequestPermissionCallback(context, screenshotHelper));
    }

    /**
     * Inserts the bitmap into the MediaStore images collection under the title "Title" and returns
     * the content URI that insertImage reports.
     */
    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new ByteArrayOutputStream());
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }

    /**
     * Permission 3 with MainPermissionCallback leads on to the camera path.
     */
    public void cameraActivity(View view) {
        PermissionHelper.requestPermission(activity, 3, new MainPermissionCallback(this));
    }

    /**
     * Permission 3 with CropPermissionCallback, the same callback LiveFilterActivity's adjust
     * button uses.
     */
    public void galleryActivity(View view) {
        PermissionHelper.requestPermission(activity, 3, new CropPermissionCallback(this));
    }

    /**
     * Permission 3 with LiveFilterPermissionCallback leads on to the live filter screen.
     */
    public void livecameraActivity(View view) {
        PermissionHelper.requestPermission(activity, 3, new LiveFilterPermissionCallback(this));
    }

    public void menuclick(View view) {
        // Inflates the same menu resource as onCreateOptionsMenu, anchored to the tapped view.
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        popupMenu.inflate(R.menu.menu_item);
        popupMenu.show();
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Uri data;
        // Handled the same way as in LiveFilterActivity: an OK result with a URI opens
        // CropActivityV2, anything else shows a toast.
        if (i == 24) {
            if (i2 != Activity.RESULT_OK) {
                Toast.makeText(this, "Cannot retrieve image!", Toast.LENGTH_SHORT).show();
            } else if (intent != null) {
                data = intent.getData();
                if (data != null) {
                    Intent intent2 = new Intent(activity, CropActivityV2.class);
                    intent2.putExtra("imageuri", data.toString());
                    startActivity(intent2);
                    return;
                }
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Unsupported Image Format! Please try again", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (i != 31) {
            return;
        }
        // For request 31, a "path" extra takes priority over the shared takenBitmap. A system
        // camera app returns no data; its picture is at the helper's pendingImageUri.
        if (i2 == Activity.RESULT_OK) {
            String stringExtra = intent != null ? intent.getStringExtra("path") : null;
            Bitmap bitmap = AdBaseActivity.takenBitmap;
            // Cleared once read, so a later result never reuses (or draws the recycled) picture.
            AdBaseActivity.takenBitmap = null;
            if (stringExtra != null) {
                data = Uri.parse(intent.getStringExtra("path"));
            } else if (bitmap != null) {
                data = saveBitmapToUri(activity, bitmap);
                bitmap.recycle();
            } else if (ScreenshotHelper.pendingImageUri != null) {
                data = ScreenshotHelper.pendingImageUri;
            } else {
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_camera_image, Toast.LENGTH_SHORT).show();
                return;
            }
            // cropIntent is shared on AdBaseActivity; putExtra replaces any "imageuri" left by an
            // earlier result.
            AdBaseActivity.cropIntent.putExtra("imageuri", data.toString());
            startActivity(AdBaseActivity.cropIntent);
            return;
        }
        // A non-OK result for request 31, such as a cancel, ends here with a toast.
        Toast.makeText(this, R.string.toast_cannot_retrieve_selected_camera_image, Toast.LENGTH_SHORT).show();
    }

    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) stops back or an outside tap from closing the dialog, so the user
        // must press ok or cancel.
        builder.setMessage("Are you sure you want exit!!").setCancelable(false).setPositiveButton("ok", new ExitConfirmListener(this)).setNegativeButton("cancel", new ExitCancelListener(this));
        builder.create().show();
    }

    public void onCreate(Bundle bundle) {
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        AdView adView = findViewById(R.id.adView);
        // In debugMode the request lists both the test id from resources and this device's hashed
        // id; otherwise a plain request is built.
        if (adsEnabled) {
            AdRequest.Builder aVar;
            if (debugMode) {
                aVar = new AdRequest.Builder();
                aVar.addTestDevice(getString(R.string.testDeviceId));
                aVar.addTestDevice(deviceIdHash(this));
            } else {
                aVar = new AdRequest.Builder();
            }
            adView.loadAd(aVar.build());
        }
        // The shared ImageLoader singleton is stored and initialised with default settings each
        // time onCreate runs.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        adsLayout = findViewById(R.id.linearAds);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);
        // Returning true lets the options menu be shown.
        return true;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }

    public void onPause() {
        super.onPause();
    }

    public void onPointerCaptureChanged(boolean z) {
    }

    public void onResume() {
        // adMode is reset and RatePreferences.onLaunch runs before super.onResume.
        adMode = 0;
        RatePreferences.onLaunch(this);
        super.onResume();
        // Reports a permission that requestPermission asked the system for, once the user has
        // answered (or come back from the app settings page).
        PermissionHelper.processPendingPermissions(this);
    }
}
