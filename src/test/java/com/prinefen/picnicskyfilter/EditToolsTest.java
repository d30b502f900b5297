/*
 * Runs each editor tool through EditActivity as a user would, with taps, list picks and seek bar
 * drags, and reads pixels of the bitmap shown in iv_gestureView. start puts a known picture in
 * place before the activity is built and makes AsyncTasks run inline. Each action's result is
 * therefore ready once idle has passed the 1 s tap guard. Expected blends are drawn independently
 * with blend and compared per channel with a small tolerance.
 */
package com.prinefen.picnicskyfilter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.prinefen.picnicskyfilter.activity.AdBaseActivity;
import com.prinefen.picnicskyfilter.activity.EditActivity;
import com.prinefen.picnicskyfilter.activity.SaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

/** Each editor tool as a user runs it, on a 200x150 picture, reading the picture shown. */
@RunWith(RobolectricTestRunner.class)
public class EditToolsTest {
    /**
     * Picture width and height in pixels; the shown view may be scaled, but px reads bitmap
     * coordinates.
     */
    static final int W = 200, H = 150;
    EditActivity a;

    /** Red top left, blue bottom left, a black/white 1 px checker on the right half. */
    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        // Example: (10, 10) is red, (10, 140) blue, (150, 40) black since 190 is even, and (151,
        // 40) white.
        for (int y = 0; y < H; y++)
            for (int x = 0; x < W; x++)
                b.setPixel(x, y, x < 100 ? (y < 75 ? Color.RED : Color.BLUE)
                        : ((x + y) & 1) == 0 ? Color.BLACK : Color.WHITE);
        return b;
    }

    /** Started as the crop screen starts it: the picture in lastBitmap, then the activity. */
    @Before
    public void start() {
        // AsyncTasks now run on the calling thread, so their results exist when the call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Must come before the build, as the editor reads the picture while it is created.
        AdBaseActivity.setLastBitmap(picture());
        a = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();
    }

    /** Past the editor's 1 s double-tap guard, so the next tap counts. */
    static void idle() {
        // 1100 ms clears the 1 s guard with 100 ms to spare, and runs any delayed posts due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    void click(int id) {
        assertTrue(a.findViewById(id).performClick());
        idle();
    }

    void pick(int listId, int position) {
        AdapterView<?> list = a.findViewById(listId);
        // Uses the child at that index as the item view, which assumes the list has not scrolled,
        // so child index equals position.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    Bitmap shown(int id) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    int px(int x, int y) {
        return shown(R.id.iv_gestureView).getPixel(x, y);
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal, with no meta keys.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A finger drag on a seek bar: down, moves, up. */
    void drag(int id, float toFraction) {
        SeekBar bar = a.findViewById(id);
        // The thumb is pressed at the bar's centre and dragged to the given fraction of its width,
        // e.g. 0.5 on a 300 px bar ends at 150.
        float y = bar.getHeight() / 2f, to = bar.getWidth() * toFraction;
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y);
        touch(bar, MotionEvent.ACTION_MOVE, to, y);
        touch(bar, MotionEvent.ACTION_UP, to, y);
        idle();
    }

    /** The picture with an asset stretched over it at the given alpha. */
    Bitmap blend(String asset, int alpha) throws Exception {
        Bitmap layer;
        try (InputStream in = a.getAssets().open(asset)) {
            // Scaled without filtering to the picture size, so the layer covers it exactly.
            layer = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), W, H, false);
        }
        Bitmap out = picture();
        Paint paint = new Paint();
        // Paint alpha scales the layer's own alpha: 255 draws it as it is, 0 not at all.
        paint.setAlpha(alpha);
        new Canvas(out).drawBitmap(layer, 0, 0, paint);
        return out;
    }

    /**
     * Checks each of the four 8 bit channels within 3, e.g. 0xFF808080 against 0xFF828180 passes;
     * the message shows the actual colour in hex.
     */
    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8)
            assertEquals(Integer.toHexString(actual), expected >>> shift & 255,
                    actual >>> shift & 255, 3);
    }

    void assertBlend(Bitmap expected) {
        // One point each in the red, blue and checker areas, plus the bottom-right corner.
        for (int[] p : new int[][]{{10, 10}, {50, 120}, {150, 40}, {199, 149}})
            assertNear(expected.getPixel(p[0], p[1]), px(p[0], p[1]));
    }

    @Test
    public void fxItemAppliesItsConfig() {
        assertEquals(Color.RED, px(10, 10));
        click(R.id.rl_fx);
        pick(R.id.hl_fx, 2); // config/02_fade.txt: opacity 0.6
        // The alpha is 0.6 x 255 = 153 = 0x99, with red untouched; the blue below behaves the
        // same.
        assertEquals(0x99FF0000, px(10, 10));
        assertEquals(0x990000FF, px(10, 140));
        pick(R.id.hl_fx, 1); // config/01_soft.txt: blur 30, the checker turns grey
        assertEquals(Color.RED, px(10, 10));
        // The checker's black and white average to mid grey.
        assertNear(0xFF808080, px(150, 40));
        // Position 0 drops the effect, and the checker is sharp again.
        pick(R.id.hl_fx, 0);
        assertEquals(Color.BLACK, px(150, 40));
    }

    @Test
    public void pressingOriginalShowsTheUneditedPicture() {
        click(R.id.rl_fx);
        pick(R.id.hl_fx, 2);
        View original = a.findViewById(R.id.iv_gestureViewOriginal);
        // Pressing shows the unedited picture in its own view and hides the edited one; releasing
        // swaps them back.
        touch(a.findViewById(R.id.iv_originalImage), MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, original.getVisibility());
        assertEquals(Color.RED, shown(R.id.iv_gestureViewOriginal).getPixel(10, 10));
        assertFalse(a.findViewById(R.id.iv_gestureView).isShown());
        touch(a.findViewById(R.id.iv_originalImage), MotionEvent.ACTION_UP, 1, 1);
        assertTrue(a.findViewById(R.id.iv_gestureView).isShown());
        assertNotEquals(View.VISIBLE, original.getVisibility());
    }

    @Test
    public void frameItemIsDrawnOver() throws Exception {
        click(R.id.rl_frame);
        pick(R.id.hl_frame, 2);
        Bitmap framed = blend("frame/02_gold.png", 255);
        // The frame covers the corner, so the comparison below is not trivially met.
        assertNotEquals(Color.RED, framed.getPixel(1, 1));
        assertBlend(framed);
        // The frame is see-through at (50, 37), the middle of the red area.
        assertEquals(Color.RED, px(50, 37)); // inside the frame
        pick(R.id.hl_frame, 0);
        assertEquals(Color.RED, px(1, 1));
    }

    @Test
    public void textureItemAndStrength() throws Exception {
        click(R.id.rl_texture);
        pick(R.id.hl_light, 1);
        // Strength 4 matches an alpha of 200, strength 2 (below) 100, and the far end of the bar
        // 255.
        assertBlend(blend("light/01_sun.png", 200)); // a pick starts at strength 4
        assertEquals(View.VISIBLE, a.findViewById(R.id.seekOpacity).getVisibility());
        drag(R.id.seekbarOpacity, 0.3f); // strength 2
        assertBlend(blend("light/01_sun.png", 100));
        drag(R.id.seekbarOpacity, 1f);
        assertBlend(blend("light/01_sun.png", 255));
        // Position 0 removes the texture, leaving the plain picture.
        pick(R.id.hl_light, 0);
        assertBlend(picture());
    }

    @Test
    public void overlayItemAndStrength() throws Exception {
        click(R.id.rl_overlays);
        pick(R.id.hl_overlays, 1);
        // An overlay pick starts fully drawn, at alpha 255.
        assertBlend(blend("overlay/01_blue.png", 255));
        assertEquals(View.VISIBLE, a.findViewById(R.id.seekOverlay).getVisibility());
        drag(R.id.seekbarOverlay, 0.5f); // strength 3
        // Strength 3 matches alpha 170.
        assertBlend(blend("overlay/01_blue.png", 170));
        pick(R.id.hl_overlays, 0);
        assertBlend(picture());
    }

    @Test
    public void smoothBarSmoothsThePicture() {
        click(R.id.rl_smooth);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_smooth).getVisibility());
        drag(R.id.seekbar_seekbarsmooth, 1f);
        int grey = px(150, 40);
        // Blue equals green: the result is a grey.
        assertEquals(grey & 255, grey >> 8 & 255);
        assertEquals(128, grey & 255, 8); // each checker pixel becomes its neighbourhood's mean
        assertEquals(Color.RED, px(10, 10));
    }

    @Test
    public void blurOvalBlursOutsideTheTappedCircle() {
        click(R.id.rl_blur_circle);
        click(R.id.ll_oval_xs);
        View view = a.findViewById(R.id.iv_gestureView);
        // Screen pixels per picture pixel, turning picture coordinates into touch coordinates.
        float scale = view.getWidth() / (float) W;
        touch(view, MotionEvent.ACTION_DOWN, 190 * scale, 10 * scale);
        idle();
        // (190, 10) has an even x + y, so it is black, and its neighbour (191, 10) is white: both
        // are unblurred.
        assertEquals(Color.BLACK, px(190, 10)); // under the finger: sharp
        assertEquals(Color.WHITE, px(191, 10));
        // (110, 140) sums to 250, a black pixel; once blurred, its blue channel lands between 64
        // and 192.
        int far = px(110, 140); // a black checker pixel far away: blurred
        assertTrue(Integer.toHexString(far), (far & 255) > 64 && (far & 255) < 192);
        // Blurring all-red surroundings gives red, so (10, 10) stays red either way.
        assertEquals(Color.RED, px(10, 10));
    }

    @Test
    public void instagramRatios() {
        click(R.id.rl_instagram);
        // The background is the picture blurred, so the checker there is neither black nor white.
        int bg = shown(R.id.iv_set_background).getPixel(150, 40);
        assertNotEquals(Color.BLACK, bg); // blurred background
        assertNotEquals(Color.WHITE, bg);
        View frame = a.findViewById(R.id.resize_layout);
        click(R.id.ll_ratio_insta);
        assertEquals(frame.getWidth(), frame.getHeight());
        // The picture itself stays sharp.
        assertEquals(Color.BLACK, px(150, 40));

        click(R.id.ll_ratio_rectangle);
        ImageView move = a.findViewById(R.id.iv_move_img);
        assertTrue(move.isShown());
        assertEquals(Color.BLACK, shown(R.id.iv_move_img).getPixel(150, 40));
        Bitmap preview = shown(R.id.iv_gestureView);
        // The preview's centre is fully transparent (0), while its corner is not.
        assertEquals(0, preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
        assertNotEquals(0, preview.getPixel(1, 1));
        float x = move.getX();
        touch(move, MotionEvent.ACTION_DOWN, 10, 10);
        touch(move, MotionEvent.ACTION_MOVE, 40, 10);
        // A 30 px finger move shifts the image by 30 px, within 1.
        assertEquals(x + 30, move.getX(), 1);

        click(R.id.ll_ratio_original);
        // Cross-multiplied so no division rounds: width / height equals 200 / 150.
        assertEquals(frame.getWidth() * H, frame.getHeight() * W);
        assertEquals(Color.BLACK, px(150, 40));
    }

    @Test
    public void backAtBottomAsksToDiscard() {
        // No panel is open, so back asks whether to discard.
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button finishes the editor.
        assertTrue(a.isFinishing());
    }

    @Test
    public void doneYesSavesPngAndOpensSaveScreen() {
        click(R.id.rl_fx);
        pick(R.id.hl_fx, 2);
        // A second tap on the open tab, past the guard, leaves no panel open, so the done tap
        // reaches the save question.
        click(R.id.rl_fx);
        click(R.id.iv_done);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // The saved file's path comes in the picture_path extra.
        File file = new File(next.getStringExtra("picture_path"));
        // Saved as PNG under a path containing DCIM.
        assertTrue(file.getPath(), file.getPath().contains("DCIM") && file.getName().endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // A quarter of the way across and down lies inside the red area.
        int red = saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 4);
        // Only the colour bits are compared, so any alpha the fade leaves in the file does not
        // matter.
        assertEquals(Color.RED & 0xFFFFFF, red & 0xFFFFFF);
    }
}
