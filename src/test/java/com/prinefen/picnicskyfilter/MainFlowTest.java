/*
 * Exercises the main screen's three ways of getting a picture (gallery, camera app and live
 * camera) and the crop screen they lead to, along with the splash, permissions, menu and exit
 * dialog. A fixed 200x150 four-colour picture is fed in through a content URI, a camera output URI
 * or a cache file. Each flow is checked by building the activity main started and confirming the
 * quadrant colours survived. Permission flows go through Dexter's DexterActivity, whose system
 * request and results are driven by hand. The static helpers are shared with SaveActivityTest.
 */
package com.prinefen.picnicskyfilter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.edmodo.cropper.CropImageView;
import com.prinefen.picnicskyfilter.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {
    /**
     * The index is quadrant row * 2 + column: 0 is top left, 1 top right, 2 bottom left and 3
     * bottom right.
     */
    static final int[] QUAD = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    final Application app = RuntimeEnvironment.getApplication();

    /** 200x150 picture: red, green / blue, yellow quadrants. */
    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 150; y++)
            for (int x = 0; x < 200; x++)
                b.setPixel(x, y, QUAD[(y < 75 ? 0 : 2) + (x < 100 ? 0 : 1)]);
        return b;
    }

    static byte[] png(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the bytes decode back to the exact colours; the quality value has no
        // effect for PNG.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The four quadrant colours (within JPEG error) are found at the quarter points of b. */
    static void assertQuadrants(Bitmap b) {
        for (int i = 0; i < 4; i++) {
            // i%2 picks the column and i/2 the row, giving the points (w/4, h/4), (3w/4, h/4),
            // (w/4, 3h/4) and (3w/4, 3h/4), each in the middle of its quadrant. For 200x150, point
            // 3 is (150, 112), which is yellow.
            int p = b.getPixel((1 + i % 2 * 2) * b.getWidth() / 4, (1 + i / 2 * 2) * b.getHeight() / 4);
            // Shifts of 0, 8 and 16 compare blue, green and red separately, each within 8. Alpha
            // is not checked.
            for (int shift = 0; shift < 24; shift += 8)
                assertEquals(QUAD[i] >> shift & 255, p >> shift & 255, 8);
        }
    }

    void grant(String... p) {
        shadowOf(app).grantPermissions(p);
    }

    MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the work main posts during setup, so later clicks start from a settled screen.
        idle();
        return m;
    }

    /** Starts the crop screen the way it was started and returns it laid out. */
    CropActivityV2 crop(Intent intent) {
        // Fails early if main started something other than the crop screen.
        assertEquals(CropActivityV2.class.getName(), intent.getComponent().getClassName());
        CropActivityV2 c = Robolectric.buildActivity(CropActivityV2.class, intent).setup().get();
        idle();
        return c;
    }

    static Bitmap shown(CropActivityV2 c) {
        // getCroppedImage returns only what lies inside the current crop window, so the asserts
        // see the crop rather than the whole source.
        return ((CropImageView) c.findViewById(R.id.iv_cropview)).getCroppedImage();
    }

    @Test
    public void splashOpensMain() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Nothing has started at 1.9 s but main has started by 2.1 s, which pins the splash delay
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void galleryPickOpensCropShowingIt() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri uri = Uri.parse("content://com.example.gallery/images/7");
        byte[] data = png(picture());
        // The supplier builds a fresh stream on every open, so the app can read the URI more than
        // once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(data));
        MainActivity m = main();
        m.findViewById(R.id.gallery_button).performClick();
        Intent pick = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertQuadrants(shown(crop(shadowOf(m).getNextStartedActivity())));
    }

    @Test
    public void cameraAppPictureOpensCrop() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        MainActivity m = main();
        m.findViewById(R.id.camera_button).performClick();
        Intent capture = shadowOf(m).getNextStartedActivityForResult().intent;
        // Main hands the camera app an EXTRA_OUTPUT URI. The test writes the picture there and
        // answers RESULT_OK with no data, so main must load the picture from that URI.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
            o.write(png(picture()));
        }
        shadowOf(m).receiveResult(capture, Activity.RESULT_OK, null);
        assertQuadrants(shown(crop(shadowOf(m).getNextStartedActivity())));
    }

    @Test
    public void liveCameraCaptureOpensCrop() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        // A real PNG in the cache directory. After handing it to the crop screen, main is expected
        // to delete it, as checked below.
        File shot = file("live.png");
        MainActivity m = main();
        m.findViewById(R.id.livecamera_button).performClick();
        Intent live = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(LiveFilterActivity.class.getName(), live.getComponent().getClassName());
        // The "path" extra is the form LiveFilterActivity uses to return a successful capture.
        shadowOf(m).receiveResult(live, Activity.RESULT_OK, new Intent().putExtra("path", shot.getPath()));
        assertQuadrants(shown(crop(shadowOf(m).getNextStartedActivity())));
        assertFalse(shot.exists());
        // No path (the picture could not be stored): the captured bitmap goes through MediaStore.
        ReflectionHelpers.setStaticField(AdBaseActivity.class, "takenBitmap", picture());
        shadowOf(m).receiveResult(live, Activity.RESULT_OK, new Intent());
        assertQuadrants(shown(crop(shadowOf(m).getNextStartedActivity())));
    }

    @Test
    public void galleryPermissionAskedThenPicksOnceGranted() {
        // No permissions are granted here, so the gallery click can only start a permission
        // request.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.gallery_button).performClick();
        // This is the action that the platform's permission request starts, so its presence shows
        // storage access was requested.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(app).getNextStartedActivity().getAction());
        // Pausing and resuming returns from the request without a grant, and nothing must open.
        c.pause().resume(); // refused: nothing opens
        assertNull(shadowOf(app).getNextStartedActivity());
        // Refused before: the rationale's button opens this app's settings page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        c.get().findViewById(R.id.gallery_button).performClick();
        // The clock is advanced 200 ms so that any delayed posting of the rationale dialog has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Button -1 is DialogInterface.BUTTON_POSITIVE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is a package URI whose scheme-specific part is this app's package name.
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant, the next resume lets the pending gallery pick go ahead.
        c.pause().resume();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void galleryStorageRefusedBeforeAsksAgain() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With WRITE granted and a rationale pending for READ, only READ is asked for again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE, true);
        MainActivity m = main();
        m.findViewById(R.id.gallery_button).performClick();
        Intent dexter = shadowOf(app).getNextStartedActivity();
        // Building DexterActivity from the intent it was started with lets Dexter run its request
        // inside the test.
        Activity ask = Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, dexter).setup().get();
        idle();
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // The system is asked again, and this time the user allows it.
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        // new int[n] is all zeros, which is PERMISSION_GRANTED for every requested permission. The
        // grant call just before makes the later permission checks agree.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle();
        // The pick is started for a result on main, not on DexterActivity.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(m).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void deniedCameraShowsToastAndNoCrop() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        MainActivity m = main();
        m.findViewById(R.id.camera_button).performClick();
        idle();
        Intent dexter = shadowOf(app).getNextStartedActivity();
        Activity ask = Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, dexter).setup().get();
        // -1 is PERMISSION_DENIED for CAMERA.
        ask.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        idle();
        assertEquals("Permission denied!", ShadowToast.getTextOfLatestToast());
        // Drains every activity started so far, so a crop start anywhere in the queue fails the
        // test.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            assertFalse(String.valueOf(i.getComponent()).contains("CropActivityV2"));
    }

    @Test
    public void menuRateAndExitDialog() {
        MainActivity m = main();
        m.findViewById(R.id.menu_button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem rate = popup.getMenu().findItem(R.id.menu_rate);
        // The listener returns true when it handles the rate item, and the rating dialog is then
        // found by its "custom-dialog" tag.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(rate));
        idle();
        assertNotNull(m.getFragmentManager().findFragmentByTag("custom-dialog"));
        m.onBackPressed();
        // -2 is BUTTON_NEGATIVE, which closes the exit dialog and leaves main open. A second back
        // press followed by BUTTON_POSITIVE finishes main.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-2).performClick();
        idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        idle();
        assertTrue(m.isFinishing());
    }

    File file(String name) throws Exception {
        // Each call overwrites the file with the same PNG, so calling again with the same name is
        // harmless.
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(png(picture()));
        }
        return f;
    }

    Intent cropIntent() throws Exception {
        // The extra carries a plain file path, not a content URI.
        return new Intent(app, CropActivityV2.class).putExtra("imageuri", file("pic.png").getPath());
    }

    @Test
    public void cropRatiosThenConfirmOpensEditorWithCroppedBitmap() throws Exception {
        CropActivityV2 c = crop(cropIntent());
        c.findViewById(R.id.rl_ration_9_16).performClick();
        Bitmap b = shown(c);
        // 9/16 is 0.5625, and the crop window must match it within 0.05.
        assertEquals(9 / 16f, b.getWidth() / (float) b.getHeight(), 0.05);
        // After switching back to free ratio, the confirmed bitmap is expected to have the
        // source's 200/150 = 4:3 shape, as checked below.
        c.findViewById(R.id.rl_ratio_free).performClick();
        c.findViewById(R.id.saveBtn).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(c.isFinishing());
        // The cropped bitmap handed to the editor is read back through AdBaseActivity's static
        // getLastBitmap.
        b = AdBaseActivity.getLastBitmap();
        assertQuadrants(b);
        assertEquals(4 / 3f, b.getWidth() / (float) b.getHeight(), 0.05);
    }

    @Test
    public void cropCloseFinishes() throws Exception {
        CropActivityV2 c = crop(cropIntent());
        // Close finishes the crop screen and starts nothing.
        c.findViewById(R.id.closeBtn).performClick();
        assertTrue(c.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
