/*
 * Adds text frames through the editor's Text tab and checks how they respond to font, colour,
 * background, alignment and handle input, reusing StickersTest's helpers. Each StickerFrame child
 * is addressed by index: 1 is the EditText, 2 the delete handle, whose visibility shows selection,
 * 3 the rotate handle and 4 the resize handle. Messages are read from the custom view of the
 * latest toast. Every option that needs a text reports through a toast when none is selected and
 * opens no dialog.
 */
package com.prinefen.picnicskyfilter;

import static com.prinefen.picnicskyfilter.StickersTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.prinefen.picnicskyfilter.activity.EditActivity;
import com.prinefen.picnicskyfilter.customview.StickerFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Text in the editor and its colour dialogs. */
@RunWith(RobolectricTestRunner.class)
public class TextArtTest {

    static StickerFrame addText(EditActivity a) {
        // Each tap idles 1100 ms, so the add-text tap is not swallowed by the one-click-a-second
        // guard after the tab tap.
        tap(a, R.id.rl_text);
        tap(a, R.id.ll_addtext);
        ViewGroup layer = a.findViewById(R.id.rl_add_sticker);
        return (StickerFrame) layer.getChildAt(layer.getChildCount() - 1);
    }

    static String toast() {
        // The toast must carry a custom view containing R.id.texttoast. A plain text toast has no
        // view, so getView() returns null and this fails.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.texttoast)).getText().toString();
    }

    @Test
    public void addedTextTakesFontColourBackgroundAndAlignment() throws Exception {
        EditActivity a = editor();
        StickerFrame text = addText(a);
        EditText editText = (EditText) text.getChildAt(1);
        assertEquals("Double tap to edit", editText.getText().toString());
        assertEquals(View.VISIBLE, text.getChildAt(2).getVisibility());
        // Across the middle of the 320x240 picture area.
        assertEquals(160, text.getLeft() + text.getWidth() / 2);
        assertEquals(120, text.getTop() + text.getHeight() / 2);

        Typeface before = editText.getTypeface();
        ((AdapterView<?>) a.findViewById(R.id.hl_font)).performItemClick(null, 2, 0);
        // assertNotSame compares object identity, so any new Typeface instance passes, even one
        // that looks the same.
        assertNotSame(before, editText.getTypeface());

        tap(a, R.id.ll_textcolor);
        pick(0, 0);
        assertEquals(Color.RED, editText.getCurrentTextColor());

        tap(a, R.id.ll_textbgcolor);
        pick(0, 4);
        assertEquals(Color.GREEN, ((ColorDrawable) editText.getBackground()).getColor());

        tap(a, R.id.ll_textalignment);
        tap(a, R.id.ll_alignright);
        // 21 is Gravity.RIGHT (5) combined with Gravity.CENTER_VERTICAL (16).
        assertEquals(21, editText.getGravity());
    }

    @Test
    public void textHandlesMoveResizeTurnEditAndDelete() throws Exception {
        EditActivity a = editor();
        StickerFrame text = addText(a);
        ViewGroup layer = a.findViewById(R.id.rl_add_sticker);
        EditText editText = (EditText) text.getChildAt(1);
        int left = text.getLeft(), top = text.getTop(), width = text.getWidth();

        // Dragging the text itself moves the frame: (10, −10) gives 10 right and 10 up.
        drag(editText, 100, 100, 110, 90);
        assertEquals(left + 10, text.getLeft());
        assertEquals(top - 10, text.getTop());

        // As with stickers, the width grows by twice the drag: 10 px adds 20.
        drag(text.getChildAt(4), 100, 100, 110, 100);
        assertEquals(width + 20, text.getWidth());

        int[] at = new int[2];
        layer.getLocationOnScreen(at);
        float cx = at[0] + text.getLeft() + text.getWidth() / 2f;
        float cy = at[1] + text.getTop() + text.getHeight() / 2f;
        drag(text.getChildAt(3), cx + 50, cy, cx, cy + 50);
        assertEquals(90f, text.getRotation(), 0.5f);
        // Turned a quarter, a drag of 30 to the left runs along the frame's y: 60 more height.
        int height = text.getHeight();
        drag(text.getChildAt(4), 100, 100, 70, 100);
        assertEquals(height + 60, text.getHeight(), 2);

        // A double tap makes the text editable.
        View.OnTouchListener l = shadowOf(editText).getOnTouchListener();
        long t = android.os.SystemClock.uptimeMillis();
        // Two down/up pairs start 100 ms apart, each lasting 20 ms. Both fit inside a double-tap
        // window.
        for (long d : new long[]{0, 100}) {
            l.onTouch(editText, MotionEvent.obtain(t + d, t + d, MotionEvent.ACTION_DOWN, 50, 50, 0));
            l.onTouch(editText, MotionEvent.obtain(t + d, t + d + 20, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        assertTrue(editText.isFocusableInTouchMode() && editText.isSelected());

        text.getChildAt(2).performClick();
        // No sticker was added in this test, so deleting the frame leaves the layer empty.
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void textOptionsSayWhenNoTextIsSelected() throws Exception {
        EditActivity a = editor();
        tap(a, R.id.rl_text);
        // With no text present, opening the tab toasts the current font's name. Choosing font 2
        // toasts the new name once idle(10) has run what the click posted.
        assertEquals("DejaVuSans ExtraLight", toast());
        ((AdapterView<?>) a.findViewById(R.id.hl_font)).performItemClick(null, 2, 0);
        idle(10);
        assertEquals("DejaVuSerif", toast());
        for (int option : new int[]{R.id.ll_textcolor, R.id.ll_textbgcolor, R.id.ll_textalignment}) {
            tap(a, option);
            assertEquals("Text Not Selected.", toast());
        }
        // Robolectric resets shadow state between tests, so null here means none of these options
        // opened a dialog during this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A touch on the picture deselects the text; touching the text selects it again.
        tap(a, R.id.ll_addtext);
        StickerFrame text = (StickerFrame) ((ViewGroup) a.findViewById(R.id.rl_add_sticker)).getChildAt(0);
        // A touch down on the main layout deselects the frame, which hides its delete handle.
        touch(a.findViewById(R.id.main_layout), MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.INVISIBLE, text.getChildAt(2).getVisibility());
        tap(a, R.id.ll_textcolor);
        assertEquals("Text Not Selected.", toast());
        // A touch down on the text selects the frame again, so the colour dialog now opens and
        // applies to it.
        touch(text.getChildAt(1), MotionEvent.ACTION_DOWN, 50, 50);
        tap(a, R.id.ll_textcolor);
        pick(0, 0);
        assertEquals(Color.RED, ((EditText) text.getChildAt(1)).getCurrentTextColor());
    }
}
