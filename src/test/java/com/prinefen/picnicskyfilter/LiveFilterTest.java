/*
 * Drives the live-filter camera screen under Robolectric, always entering it the way the app does.
 * start() grants permissions, registers one camera, clicks MainActivity's live camera button and
 * builds LiveFilterActivity from the intent main started. Taps and drags are raw touch events, and
 * the private state of the screen and its camera view is read by reflection through kept().
 * Results are handed back to main with receiveResult to check that it opens the crop screen with
 * the returned picture. Each UI step is followed by idle(), so work queued on the main looper has
 * run before anything is asserted.
 */
package com.prinefen.picnicskyfilter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.share.ScreenshotHelper;

import com.prinefen.picnicskyfilter.activity.*;
import com.prinefen.picnicskyfilter.customlibs.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.nativePort.CGENativeLibrary;

import java.lang.reflect.Field;

/** The live camera screen, started from MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class LiveFilterTest {
    /**
     * The same application instance is used for the whole test, both to grant permissions and to
     * read the activities it started.
     */
    final Application app = RuntimeEnvironment.getApplication();
    MainActivity main;
    /**
     * Set by start(). Keeping the exact intent lets later steps hand LiveFilterActivity's result
     * back to main as the answer to that very request.
     */
    Intent liveIntent;

    /** The camera library's native part cannot load (LiveFilterActivity's fallback). */
    @Implements(CGENativeLibrary.class)
    public static class NoNativeLibrary {
        /**
         * Only this one static call is replaced. The test using this shadow also lists
         * org.wysaid.nativePort under instrumentedPackages, because Robolectric applies shadows
         * only to instrumented classes.
         */
        @Implementation
        protected static void setLoadImageCallback(CGENativeLibrary.LoadImageCallback callback, Object arg) {
            throw new UnsatisfiedLinkError("no libCGE");
        }
    }

    static void idle() {
        // Runs everything queued on the paused main looper. Robolectric runs posted work only when
        // asked, so asserts made before this would not see it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A value the stand-in camera was handed (it keeps them in private fields). */
    static Object kept(Object o, String name) throws Exception {
        // Starts at the runtime class and climbs the superclasses, so a private field declared in
        // a parent is still found. The first class that declares the name wins.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // setAccessible is required because the fields read this way are private.
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the parent
            }
        }
    }

    static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up comes 40 ms later at the same point, so
        // the pair reads as a single tap at (x, y).
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** MainActivity's live camera button with all permissions granted and one camera. */
    LiveFilterActivity start() throws Exception {
        // Granting all three up front means the button does not go through a permission request,
        // so the next activity started is the live screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registers one camera with id 0 so the screen has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.livecamera_button).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The live screen is started for a result. This request code is what main's result
        // handling must get back later.
        assertEquals(31, started.requestCode);
        liveIntent = started.intent;
        // setup() runs create, start and resume and lays the screen out, so the camera view and
        // the buttons exist.
        LiveFilterActivity live = Robolectric.buildActivity(LiveFilterActivity.class, liveIntent)
                .setup().get();
        // the overlay names are listed off the main thread
        for (int i = 0; i < 50 && live.filterAdapter == null; i++) {
            // Polls for at most 50 rounds of 20 ms, about one second, draining the main looper
            // each round so work queued on it meanwhile can run. If the adapter never appears,
            // live is returned anyway and the test's own asserts fail.
            Thread.sleep(20);
            idle();
        }
        return live;
    }

    /** A user drag of bar_smooth to x, released there. */
    static void drag(View bar, float x) {
        // Gives the bar a fixed 500x60 size, so x = 250 lands exactly at half its width; y = 30 is
        // its vertical middle.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 500, 60);
        touch(bar, x, 30);
    }

    void assertConfig(LiveFilterActivity live, String config) throws Exception {
        // The config must match in two places: the activity's photoPath field and the camera
        // view's private filterConfig.
        assertEquals(config, live.photoPath);
        assertEquals(config, kept(live.cameraView, "filterConfig"));
    }

    @Test
    public void overlayTapAndBeautyReleaseSetTheLiveFilterConfig() throws Exception {
        LiveFilterActivity live = start();
        // Opening the filter panel makes layout_filter visible and fills hl_fx with three items.
        live.findViewById(R.id.button_filter).performClick();
        idle();
        HorizontalListView list = live.findViewById(R.id.hl_fx);
        assertEquals(View.VISIBLE, live.findViewById(R.id.layout_filter).getVisibility());
        assertEquals(3, list.getChildCount());
        View beauty = live.findViewById(R.id.bar_smooth);

        // Taps 4 px inside the left edge of item 2, near the top. The list must already be laid
        // out for getLeft to place the touch.
        touch(list, list.getChildAt(2).getLeft() + 4, 4);
        idle();
        assertTrue(list.getChildAt(2).isSelected());
        // Each config segment ends in a space. When both are set, the blend segment comes before
        // the beauty segment.
        assertConfig(live, "@blend linearburn overlay/02_vignette.png 100 ");
        // Releasing at x = 250 on the 500-wide bar gives a level of 0.5, which appears as the
        // beautify strength.
        drag(beauty, 250);
        assertConfig(live, "@blend linearburn overlay/02_vignette.png 100 @beautify face 0.5 900 900 ");
        // item 0 drops the blend and keeps the beauty part
        touch(list, list.getChildAt(0).getLeft() + 4, 4);
        assertConfig(live, "@beautify face 0.5 900 900 ");
        // level 0 drops the beauty part
        drag(beauty, 0);
        // With neither part left, the config is the empty string rather than null.
        assertConfig(live, "");
    }

    @Test
    public void flashSwitchAndFocusReachTheCamera() throws Exception {
        LiveFilterActivity live = start();
        ImageView flash = live.findViewById(R.id.flash_button);
        // Successive clicks step through off, auto and on in that order, starting from the
        // screen's initial mode. The mode is read from the camera object's private flashMode and
        // the icon from the drawable's resource id.
        String[] modes = {"off", "auto", "on"};
        int[] icons = {R.drawable.ic_flash_off_black_24dp, R.drawable.ic_flash_auto_black_24dp,
                R.drawable.ic_flash_on_black_24dp};
        for (int i = 0; i < 3; i++) {
            flash.performClick();
            assertEquals(modes[i], kept(live.cameraView.cameraInstance(), "flashMode"));
            assertEquals(icons[i], shadowOf(flash.getDrawable()).getCreatedFromResId());
        }

        // backForward starts true, and one click of img_switch_camera flips it to false.
        assertEquals(true, kept(live.cameraView, "backForward"));
        live.findViewById(R.id.img_switch_camera).performClick();
        assertEquals(false, kept(live.cameraView, "backForward"));

        // Clearing the log first means only the focus message from this tap can match.
        ShadowLog.clear();
        View camera = live.cameraView;
        // The tap at a quarter of the width and three quarters of the height is logged under
        // libCGE_java in normalised form, as 0.25 and 0.75.
        touch(camera, camera.getWidth() / 4f, camera.getHeight() * 3 / 4f);
        idle();
        assertTrue(ShadowLog.getLogsForTag("libCGE_java").stream()
                .anyMatch(l -> l.msg.equals("Focus OK, pos: 0.250000, 0.750000")));
    }

    @Test
    public void captureSavesThePictureAndMainOpensCropWithIt() throws Exception {
        LiveFilterActivity live = start();
        live.findViewById(R.id.button_capture).performClick();
        // The click shows the loading dialog at once, before any queued work runs. idle() then
        // lets the capture complete, dismiss the dialog and finish the screen.
        Dialog loading = (Dialog) kept(live, "loadingDialog");
        assertTrue(loading.isShowing());
        idle();

        assertFalse(loading.isShowing());
        assertTrue(live.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
        Intent result = shadowOf(live).getResultIntent();
        // The result carries the saved .jpg in the "path" extra, and that file decodes to
        // 2048x2048.
        String path = result.getStringExtra("path");
        assertTrue(path.endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(2048, saved.getWidth());
        assertEquals(2048, saved.getHeight());
        // the stand-in's picture runs from steel blue (top left) to orange (bottom right)
        int tl = saved.getPixel(2, 2), br = saved.getPixel(2045, 2045);
        // The thresholds are loose because JPEG is lossy and the picture is a gradient.
        assertTrue(Color.blue(tl) > 150 && Color.red(tl) < 100);
        assertTrue(Color.red(br) > 200 && Color.blue(br) < 150);

        // Passing the original liveIntent makes main treat this as the answer to its request. Main
        // then starts CropActivityV2 with the path as imageuri.
        shadowOf(main).receiveResult(liveIntent, shadowOf(live).getResultCode(), result);
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(CropActivityV2.class.getName(), crop.getComponent().getClassName());
        assertEquals(path, crop.getStringExtra("imageuri"));
    }

    @Test
    @Config(shadows = NoNativeLibrary.class, instrumentedPackages = "org.wysaid.nativePort")
    public void withoutTheNativeLibraryTheSystemCameraAnswersMain() throws Exception {
        // Registers an activity whose filter has ACTION_IMAGE_CAPTURE plus CATEGORY_DEFAULT, so
        // the implicit capture intent resolves. An implicit startActivity only matches activities
        // in the default category.
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Shoot");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cameraApp, filter);
        LiveFilterActivity live = start();
        // The toast shows that the shadowed call threw while the screen was being created.
        assertEquals("camera frame loader not supported for your device",
                ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult camera = shadowOf(live).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The system camera is asked with the same request code that main used for the live
        // screen.
        assertEquals(31, camera.requestCode);
        // a finishing screen would get no answer from the camera
        assertFalse(live.isFinishing());

        // The camera's answer carries no data intent, yet the screen still finishes and passes a
        // result up to main.
        shadowOf(live).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(live.isFinishing());
        shadowOf(main).receiveResult(liveIntent, shadowOf(live).getResultCode(),
                shadowOf(live).getResultIntent());
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(CropActivityV2.class.getName(), crop.getComponent().getClassName());
        // Here the crop screen gets ScreenshotHelper.pendingImageUri as a string instead of a file
        // path.
        assertEquals(ScreenshotHelper.pendingImageUri.toString(), crop.getStringExtra("imageuri"));
    }
}
