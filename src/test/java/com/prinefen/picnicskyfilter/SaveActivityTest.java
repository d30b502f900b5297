/*
 * Checks the screen shown after a picture is saved: its preview, its share, home, rate and back
 * buttons, and what a back press does. saved() reaches it the way the app does, by saving
 * MainFlowTest's quadrant picture through MainActivity's cameraHelper and building SaveActivity
 * from the intent that the save starts. The quadrant helpers are statically imported from
 * MainFlowTest.
 */
package com.prinefen.picnicskyfilter;

import static com.prinefen.picnicskyfilter.MainFlowTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.prinefen.picnicskyfilter.activity.MainActivity;
import com.prinefen.picnicskyfilter.activity.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Saves the picture as the editor does (ScreenshotHelper.saveBitmap) and opens what it starts. */
    SaveActivity saved() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // saveBitmap writes under the public DCIM folder and returns the file. The following
        // idle() lets the save start its next screen.
        File png = m.cameraHelper.saveBitmap(picture(), null);
        idle();
        assertTrue(png.getPath().startsWith(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The started intent names the saved file by its absolute path in "picture_path".
        assertEquals(png.getAbsolutePath(), intent.getStringExtra("picture_path"));
        SaveActivity s = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        idle();
        return s;
    }

    String started() {
        Intent i = shadowOf(app).getNextStartedActivity();
        // Pops the next started activity, so each call consumes one entry and returns null once
        // none is left.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void showsSavedPicture() {
        SaveActivity s = saved();
        assertQuadrants(((BitmapDrawable) ((ImageView) s.findViewById(R.id.picture)).getDrawable()).getBitmap());
    }

    @Test
    public void shareHomeRateAndBackButtons() {
        SaveActivity s = saved();
        s.findViewById(R.id.activity_save_share_content_imageV).performClick();
        // The started intent is a chooser whose EXTRA_INTENT holds the ACTION_SEND, with the image
        // attached as EXTRA_STREAM.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        s.findViewById(R.id.activity_save_home_img).performClick();
        assertEquals(MainActivity.class.getName(), started());
        // Home opens main but leaves this screen open.
        assertFalse(s.isFinishing());
        s.findViewById(R.id.activity_save_rate_app_imageV).performClick();
        idle();
        assertNotNull(s.getFragmentManager().findFragmentByTag("custom-dialog"));
        s.findViewById(R.id.activity_save_back_img).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void backOffersRatingAndAfterRefusalGoesToMain() {
        SaveActivity s = saved();
        s.onBackPressed();
        idle();
        // The first back press starts nothing and shows the rating dialog instead.
        assertNull(started());
        DialogFragment rate = (DialogFragment) s.getFragmentManager().findFragmentByTag("custom-dialog");
        // Cancelling the dialog counts as a refusal. The next back press goes to main and sets
        // navigationMode to 1.
        rate.getDialog().cancel();
        idle();
        s.onBackPressed();
        assertEquals(MainActivity.class.getName(), started());
        assertEquals(1, SaveActivity.navigationMode);
    }
}
