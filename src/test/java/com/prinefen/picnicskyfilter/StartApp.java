/*
 * Launches the app as the launcher would and writes each screen it reaches to a PNG. The launcher
 * activity is taken from the package manager's launch intent, started with start(), and rendered
 * with screenshot(). The paused main looper is then moved 2.5 s ahead so the splash's delayed work
 * runs. The intent the splash started is taken from the shadow application and goes through the
 * same two helpers. The order matters: the next intent exists only after that idle.
 */
package com.prinefen.picnicskyfilter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start with Robolectric as its host: launches the manifest's launcher activity as
 * Android would, lets the splash delay pass, and writes a PNG of each screen reached to
 * target/screens/. Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        screenshot(splash, "1-splash");

        // idleFor moves the main looper's clock forward and runs every message due by then. If the
        // splash waits longer than 2500 ms, no activity has been started yet, next is null and
        // start(next) fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Robolectric only records started intents and never runs them, so the activity behind
        // this intent has to be built by hand below.
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity main = start(next);
        screenshot(main, "2-main");
        System.out.println("Started " + launch.getComponent().getClassName() + ", then "
                + next.getComponent().getClassName() + "; screens in target/screens/");
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void screenshot(Activity activity, String name) throws Exception {
        // The decor view is measured and laid out at exactly 720x1280, whatever display size is
        // configured, so every PNG has the same size.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This relative path resolves against the JVM working directory, which under Maven is the
        // module folder. An existing PNG with the same name is overwritten. PNG is lossless, so
        // the quality of 100 has no effect.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
