/*
 * Robolectric checks of the rules under the editor's tools. They cover the filter config format,
 * the skin smoothing levels, tap positions in the scrolled horizontal list, and which panel each
 * tab, done and back press leaves open. Shared helpers and the 200x150 test picture come from
 * EditToolsTest. withAssets gives the filter loader its own small asset set.
 */
package com.prinefen.picnicskyfilter;

import static org.junit.Assert.*;
import static com.prinefen.picnicskyfilter.EditToolsTest.picture;
import static com.prinefen.picnicskyfilter.EditToolsTest.touch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinefen.picnicskyfilter.activity.EditActivity;
import com.prinefen.picnicskyfilter.customlibs.HorizontalListView;
import com.prinefen.picnicskyfilter.utils.AmniXSkinSmooth;
import com.prinefen.picnicskyfilter.utils.filter.FilterConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/** The rules the editor's tools rest on. */
@RunWith(RobolectricTestRunner.class)
public class EditRulesTest {

    /** Assets of their own, read through an AssetManager over a small package file. */
    static Context withAssets(String... namesAndTexts) throws Exception {
        // A zip file with an assets/ folder is enough for AssetManager to read it as a package.
        File file = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A new ARGB_8888 bitmap is fully transparent, so clear.png blends add nothing.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, png);
            zip.putNextEntry(new ZipEntry("assets/clear.png"));
            zip.write(png.toByteArray());
            // Arguments go in name, text pairs; an odd count runs past the end of the array.
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry("assets/" + namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes("UTF-8"));
            }
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(file.getPath());
        // Only getAssets is replaced; every other call goes to the test application.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void filterConfigFormatBadLineAndMissingFile() throws Exception {
        // fx.txt mixes a comment, a blank line and a line padded with spaces, so the test shows
        // all three are accepted.
        Context context = withAssets(
                "fx.txt", "# a comment\n\n  opacity 0.5  \nblur 0\nlight clear.png\noverlay clear.png\n",
                "bad.txt", "blur 10\nsharpen 3\n");
        List<String> kinds = new ArrayList<>();
        GPUImageFilterGroup group = new FilterConfigLoader(context, "fx.txt").load();
        for (GPUImageFilter filter : group.getFilters()) kinds.add(filter.getClass().getSimpleName());
        // One filter per line in file order, even for blur 0, and each clear.png line becomes a
        // blend filter of the named kind.
        assertEquals("[GPUImageOpacityFilter, GPUImageGaussianBlurFilter, GPUImageScreenBlendFilter, GPUImageOverlayBlendFilter]",
                kinds.toString());
        // Opacity 0.5 on opaque red: 0.5 x 255 = 127.5, stored as 0x80. The colour is unchanged,
        // since blur 0 and the transparent blends alter nothing.
        assertEquals(0x80FF0000, group.apply(picture()).getPixel(10, 10)); // amounts read

        try {
            // The first line is valid, but the unknown second line fails the whole load, and the
            // message quotes that line.
            new FilterConfigLoader(context, "bad.txt").load();
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("sharpen 3"));
        }
        // A missing file gives an empty group, not an error.
        assertTrue(new FilterConfigLoader(context, "none.txt").load().getFilters().isEmpty());
    }

    @Test
    public void skinSmoothLevels() {
        AmniXSkinSmooth smooth = AmniXSkinSmooth.getInstance();
        smooth.storeBitmap(picture(), false);
        smooth.computeAverages();
        // Level 0 keeps the picture: (150, 40) has an even x + y, so it stays black.
        smooth.smooth(0f);
        assertEquals(Color.BLACK, smooth.getResult().getPixel(150, 40));
        smooth.smooth(100f); // 5x5 mean: 12 white and 13 black pixels
        assertEquals(0xFF7A7A7A, smooth.getResult().getPixel(150, 40));
        // (151, 40) is white, so its window holds 13 white and 12 black pixels: 13 x 255 / 25 =
        // 132.6, stored as 0x84.
        assertEquals(0xFF848484, smooth.getResult().getPixel(151, 40));
        // Every pixel around (10, 10) is red, so the mean is red too.
        assertEquals(Color.RED, smooth.getResult().getPixel(10, 10));
        smooth.smooth(50f); // half way
        // 0x3D is 61, half of the full 122.
        assertEquals(0xFF3D3D3D, smooth.getResult().getPixel(150, 40));
        smooth.smooth(200f); // at most the mean
        assertEquals(0xFF7A7A7A, smooth.getResult().getPixel(150, 40));
        smooth.release();
    }

    @Test
    public void listTapGivesPositionAfterScroll() {
        // Ten 50 px items in a 200 px row: items 0 to 3 fit, covering x 0 to 199.
        HorizontalListView list = new HorizontalListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return 10; }
            public Object getItem(int i) { return i; }
            public long getItemId(int i) { return i; }
            public View getView(int i, View old, ViewGroup parent) {
                TextView item = new TextView(parent.getContext());
                item.setLayoutParams(new ViewGroup.LayoutParams(50, 50));
                return item;
            }
        });
        List<Integer> taps = new ArrayList<>();
        list.setOnItemClickListener((parent, view, position, id) -> taps.add(position));
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 50);
        // A tap at x 120 lands in item 2, which covers 100 to 149.
        touch(list, MotionEvent.ACTION_DOWN, 120, 25);
        touch(list, MotionEvent.ACTION_UP, 120, 25);
        touch(list, MotionEvent.ACTION_DOWN, 150, 25); // drag the row 100 px left
        touch(list, MotionEvent.ACTION_MOVE, 50, 25);
        // A drag is not a tap, so no position is added here.
        touch(list, MotionEvent.ACTION_UP, 50, 25);
        assertEquals(100, list.getScrollX());
        // After scrolling 100 px, x 70 maps to content x 170, inside item 3 (150 to 199).
        touch(list, MotionEvent.ACTION_DOWN, 70, 25);
        touch(list, MotionEvent.ACTION_UP, 70, 25);
        assertEquals("[2, 3]", taps.toString());
    }

    static int iconWidth(Activity a, int tab) {
        View tabView = a.findViewById(tab);
        // The layout width of the first child's first child, the icon; the open tab's icon is
        // wider, 32 against 24.
        return ((ViewGroup) ((ViewGroup) tabView).getChildAt(0)).getChildAt(0).getLayoutParams().width;
    }

    /** A finger tap on the word under a title bar icon, sent to the window as a touch is. */
    static void tapWord(Activity a, int icon) {
        // The word is the second child of the icon's parent.
        View word = ((ViewGroup) a.findViewById(icon).getParent()).getChildAt(1);
        int[] at = new int[2];
        word.getLocationInWindow(at);
        View window = a.getWindow().getDecorView();
        // Sent to the decor view at the word's centre and 5 px below its top, so the window's own
        // hit testing picks the target.
        touch(window, MotionEvent.ACTION_DOWN, at[0] + word.getWidth() / 2f, at[1] + 5);
        touch(window, MotionEvent.ACTION_UP, at[0] + word.getWidth() / 2f, at[1] + 5);
        EditToolsTest.idle();
    }

    @Test
    public void panelStatesOfTabsDoneAndBack() {
        EditToolsTest t = new EditToolsTest();
        t.start();
        EditActivity a = t.a;
        a.findViewById(R.id.rl_fx).performClick();
        // The panel is still open after both clicks, so the second one did not act.
        a.findViewById(R.id.rl_fx).performClick(); // within a second: ignored
        EditToolsTest.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_fx).getVisibility());
        assertEquals("Fx", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(a.findViewById(R.id.iv_close).isShown());
        // The back button's container has zero width while a panel is open.
        assertEquals(0, ((View) a.findViewById(R.id.iv_back).getParent()).getWidth()); // its word
        assertEquals(32, iconWidth(a, R.id.rl_fx));
        t.click(R.id.rl_frame); // another tab swaps the panels and the highlight
        assertEquals(View.GONE, a.findViewById(R.id.layout_fx).getVisibility());
        assertEquals(24, iconWidth(a, R.id.rl_fx));
        assertEquals(32, iconWidth(a, R.id.rl_frame));
        tapWord(a, R.id.iv_done); // closes the frame panel, asks nothing
        assertEquals(View.GONE, a.findViewById(R.id.layout_frame).getVisibility());
        // No dialog has been shown at any point so far.
        assertNull(ShadowAlertDialog.getLatestDialog());

        t.click(R.id.rl_text);
        t.click(R.id.ll_addtext); // a sub-panel (the font list) over the text panel
        assertEquals(View.VISIBLE, a.findViewById(R.id.hl_font).getVisibility());
        // Back closes the innermost layer first: the font list, then the text panel.
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.hl_font).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_text).getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.layout_text).getVisibility());
        assertEquals(24, iconWidth(a, R.id.rl_text));
        assertNull(ShadowAlertDialog.getLatestDialog());
        // With no panel open, back asks to discard; the negative button leaves the editor running.
        a.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(a.isFinishing());
    }
}
