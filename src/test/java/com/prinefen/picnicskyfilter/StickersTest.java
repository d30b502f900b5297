/*
 * Runs EditActivity on a small synthetic picture and works its sticker layer through view IDs,
 * checking pixel positions, sizes, rotation and saved output. Time only moves when the helpers
 * idle the paused main looper. await() also sleeps in real time so the editor's background threads
 * can finish. Touch input goes straight to each view's touch listener rather than through normal
 * event dispatch. TextArtTest reuses these static helpers through a static import.
 */
package com.prinefen.picnicskyfilter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.prinefen.picnicskyfilter.activity.AdBaseActivity;
import com.prinefen.picnicskyfilter.activity.EditActivity;
import com.prinefen.picnicskyfilter.customview.StickerFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Stickers in the editor, started as the crop screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    static void idle(long ms) {
        // Nothing the app posts to the main looper runs until a helper like this one idles it.
        // Messages due within ms run in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the app's background work (asset lists, image loader, save) is done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked once before looping, so work that is already done costs no
        // wait. Otherwise the loop allows up to 300 rounds of 20 ms real sleep plus 100 ms of
        // looper time, about 6 s of real time, before the assertion fails.
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 300 && !ok; i++) {
            Thread.sleep(20);
            idle(100);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /** The editor on a 200x150 picture, left half blue, right half dark green, with its lists filled. */
    static EditActivity editor() throws InterruptedException {
        // The picture is 200x150, a 4:3 shape, the same as the 320x240 area that the position
        // checks measure against.
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLUE);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(0, 90, 0));
        canvas.drawRect(100, 0, 200, 150, paint);
        AdBaseActivity.setLastBitmap(picture);
        EditActivity a = Robolectric.buildActivity(EditActivity.class).setup().get();
        // The category list gets its adapter only after background loading. The extra 1100 ms that
        // follows lets the one-click-a-second guard pass before the first tap.
        await(() -> ((AdapterView<?>) a.findViewById(R.id.hl_sticker_category)).getAdapter() != null);
        idle(1100);
        return a;
    }

    /** Clicks a view and lets the toolbar's one-click-a-second guard pass. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(1100);
    }

    static void touch(View v, int action, float x, float y) {
        // The listener is called directly, so the view's own onTouchEvent and any interception by
        // its parents are skipped. The view must have a touch listener, or this throws. Events
        // from obtain have no offset, so raw and local coordinates agree; that is why the rotate
        // drags can pass screen positions.
        long t = android.os.SystemClock.uptimeMillis();
        shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        // The whole displacement comes in one move event, so a handle sees a single jump from (x0,
        // y0) to (x1, y1).
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
        idle(10);
    }

    /** In the colour picker shown last, chooses the swatch at row, column and taps the positive button. */
    static void pick(int row, int column) {
        // The dialog's custom view must be a column of row ViewGroups whose children are the
        // swatches. From the assertions, swatch (0, 0) gives red, (0, 4) green and (3, 7) black.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup grid = (ViewGroup) shadowOf(dialog).getView();
        ((ViewGroup) grid.getChildAt(row)).getChildAt(column).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    /** Stickers tab, first category, first sticker; returns it once its picture is shown. */
    static ViewGroup addSticker(EditActivity a) throws InterruptedException {
        // performItemClick with a null view and position 0 picks the first category and then its
        // first sticker. The new sticker is taken as the last child of the layer.
        tap(a, R.id.rl_stickers);
        AdapterView<?> categories = a.findViewById(R.id.hl_sticker_category);
        categories.performItemClick(null, 0, 0);
        AdapterView<?> grid = a.findViewById(R.id.hl_stickers);
        grid.performItemClick(null, 0, 0);
        ViewGroup layer = a.findViewById(R.id.rl_add_sticker);
        ViewGroup sticker = (ViewGroup) layer.getChildAt(layer.getChildCount() - 1);
        ImageView image = sticker.findViewById(R.id.stikerimage);
        // The sticker's image shows only once the image loader delivers it. The wait ends when a
        // 48-px-wide bitmap is shown, the size whose centre (24, 24) assetColour samples.
        await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 48);
        return sticker;
    }

    static int assetColour(Activity a) throws Exception {
        return BitmapFactory.decodeStream(a.getAssets().open("sticker/cat1/s1_circle.png")).getPixel(24, 24);
    }

    /**
     * Only exact ARGB matches count, so anti-aliased or blended edge pixels are left out.
     */
    static int count(Bitmap b, int colour) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == colour) n++;
        return n;
    }

    @Test
    public void stickerIsAddedMovedResizedTurnedColouredAndRemoved() throws Exception {
        EditActivity a = editor();
        ViewGroup layer = a.findViewById(R.id.rl_add_sticker);
        ViewGroup sticker = addSticker(a);
        ImageView image = sticker.findViewById(R.id.stikerimage);
        assertEquals(1, layer.getChildCount());
        assertEquals(assetColour(a), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(24, 24));
        // Centred on the 320x240 picture area, as FontUtils' box says.
        assertEquals(160, sticker.getLeft() + sticker.getWidth() / 2);
        assertEquals(120, sticker.getTop() + sticker.getHeight() / 2);
        int left = sticker.getLeft(), top = sticker.getTop(), size = sticker.getWidth();

        // Only the displacement matters, not where the drag starts: (30, 20) moves the sticker by
        // 30 right and 20 down.
        drag(image, 100, 100, 130, 120);
        assertEquals(left + 30, sticker.getLeft());
        assertEquals(top + 20, sticker.getTop());

        // A zoom drag of (30, 30) adds 60 to both sides, which is twice each component.
        drag(sticker.findViewById(R.id.zoom), 100, 100, 130, 130);
        assertEquals(size + 60, sticker.getWidth());
        assertEquals(size + 60, sticker.getHeight());

        int[] at = new int[2];
        layer.getLocationOnScreen(at);
        float cx = at[0] + sticker.getLeft() + sticker.getWidth() / 2f;
        float cy = at[1] + sticker.getTop() + sticker.getHeight() / 2f;
        // The drag starts 50 px right of the sticker's centre and ends 50 px below it. On screen,
        // with y pointing down, that is a turn from 0° to 90°.
        drag(sticker.findViewById(R.id.rotate), cx + 50, cy, cx, cy + 50);
        assertEquals(90f, sticker.getRotation(), 0.5f);
        // Turned a quarter, a drag of 20 to the right runs along the sticker's -y: 40 less height.
        drag(sticker.findViewById(R.id.zoom), 100, 100, 120, 100);
        assertEquals(size + 60, sticker.getWidth());
        assertEquals(size + 20, sticker.getHeight(), 2);

        // Edit: the black swatch turns the sticker grey (colour matrix of ClipArtView.setColor).
        sticker.findViewById(R.id.edit).performClick();
        pick(3, 7);
        Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // Drawing the drawable applies its colour filter, which the raw bitmap from getBitmap()
        // does not carry. A fresh bitmap with set bounds shows the filtered colour.
        image.getDrawable().setBounds(0, 0, 48, 48);
        image.getDrawable().draw(new Canvas(drawn));
        int pink = assetColour(a), grey = drawn.getPixel(24, 24);
        assertEquals(Color.red(grey), Color.blue(grey));
        // As an example, a centre pixel of (240, 120, 150) must come out with red near 0.33 × 510
        // = 168.3, so 166 to 170 pass.
        assertEquals(0.33f * (Color.red(pink) + Color.green(pink) + Color.blue(pink)), Color.red(grey), 2f);

        sticker.findViewById(R.id.close).performClick();
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void resizeHandlesKeepStickerAndTextWithinLimits() throws Exception {
        EditActivity a = editor();
        ViewGroup sticker = addSticker(a);
        View zoom = sticker.findViewById(R.id.zoom);
        int size = sticker.getWidth();
        // The base size is the 320 px short side of the editing area: widths 46..399 pass.
        drag(zoom, 100, 100, 300, 100);
        drag(zoom, 100, 100, 50, 100);
        // Wider but far less high: the height would drop below a seventh, so nothing changes.
        drag(zoom, 100, 100, 110, -100);
        // Both sides still equal size only if each out-of-range drag is refused outright. Clamping
        // to a limit would have changed the sticker.
        assertEquals(size, sticker.getWidth());
        assertEquals(size, sticker.getHeight());

        tap(a, R.id.rl_text);
        tap(a, R.id.ll_addtext);
        ViewGroup layer = a.findViewById(R.id.rl_add_sticker);
        // The sticker is child 0 and the text frame child 1. Child 4 of the frame is its resize
        // handle.
        StickerFrame text = (StickerFrame) layer.getChildAt(1);
        View resize = text.getChildAt(4);
        int width = text.getWidth();
        // The picture area is 320 px wide: widths 65..319 pass.
        drag(resize, 100, 100, 200, 100);
        drag(resize, 100, 100, -20, 100);
        assertEquals(width, text.getWidth());
    }

    @Test
    public void doneSavesStickerAndText() throws Exception {
        EditActivity a = editor();
        addSticker(a);
        tap(a, R.id.rl_text);
        tap(a, R.id.ll_addtext);
        // Done opens a confirmation dialog, and its positive button starts the save. The save ends
        // in a started intent whose "picture_path" extra names the saved file.
        a.findViewById(R.id.iv_done).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-element array is used because the lambda can capture only effectively final
        // locals.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        Bitmap saved = BitmapFactory.decodeFile(next[0].getStringExtra("picture_path"));
        // The saved image has the 320 px width of the editing area, not the 200 px of the source
        // picture.
        assertEquals(320, saved.getWidth());
        // The source is only blue and dark green, so white pixels can only come from the added
        // layers. More than 2000 pixels of exactly the asset's colour show the sticker itself was
        // drawn in.
        assertTrue(count(saved, assetColour(a)) > 2000);
        assertTrue(count(saved, Color.WHITE) > 100);
    }
}
