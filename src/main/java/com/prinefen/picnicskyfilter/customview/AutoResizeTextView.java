/*
 * Fits the text size again whenever the text, the typeface or the view's size changes.
 * adjustTextSize works out the inner box, copies the paint into testPaint, and runs a binary
 * search with the SizeTester, here a TextFitChecker built over this view and testPaint. The range
 * runs from 2 px up to 200 sp in pixels, and the chosen size is set in pixels.
 */
package com.prinefen.picnicskyfilter.customview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * The editable text of StickerFrame. Its text size is the largest that lets the text fit inside
 * the view's box (less padding), so resizing the box resizes the text.
 */
public class AutoResizeTextView extends EditText {

    /**
     * Returns a negative number when the text fits availableSpace at suggestedSize, a positive one
     * when it does not.
     */
    interface SizeTester {
        int testSize(int suggestedSize, RectF availableSpace);
    }

    /**
     * Only right and bottom are ever set, so the rectangle's width and height equal the limits
     * from the last fit.
     */
    private final RectF availableSpace = new RectF();
    private final TextPaint testPaint;
    private final SizeTester sizeTester;
    private final float minTextSize;
    private final float maxTextSize;
    /**
     * The override below keeps these in step with super.setLineSpacing. 1 and 0 are the platform's
     * default spacing.
     */
    float spacingMult = 1.0f;
    float spacingAdd = 0.0f;
    int widthLimit;
    /**
     * EditText's own constructor may call the overridden methods before the fields here are set.
     * This flag stays false until this constructor ends, and adjustTextSize returns early while it
     * is false.
     */
    private boolean initialized;

    public AutoResizeTextView(Context context) {
        super(context);
        minTextSize = 2f;
        maxTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 200, getResources().getDisplayMetrics());
        testPaint = new TextPaint(getPaint());
        sizeTester = new TextFitChecker(this, testPaint);
        initialized = true;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width != oldWidth || height != oldHeight) {
            adjustTextSize();
        }
    }

    /**
     * Measures with a copy of the current paint (typeface included) and sets the largest fitting
     * size in pixels. Does nothing before the view has a size.
     */
    private void adjustTextSize() {
        if (!initialized) {
            return;
        }
        widthLimit = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int heightLimit = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (widthLimit <= 0 || heightLimit <= 0) {
            return;
        }
        availableSpace.right = widthLimit;
        availableSpace.bottom = heightLimit;
        testPaint.set(getPaint());
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, largestFittingSize((int) minTextSize, (int) maxTextSize));
    }

    /**
     * Binary search for the largest size in [low, high] that fits; low when none does.
     */
    private int largestFittingSize(int low, int high) {
        int best = low;
        while (low <= high) {
            // With low 2 and high 600, the first try is 301. If 301 fits, best becomes 301 and the
            // search continues over 302 to 600; if not, over 2 to 300. The unsigned shift halves
            // correctly even if the sum overflowed.
            int mid = (low + high) >>> 1;
            if (sizeTester.testSize(mid, availableSpace) < 0) {
                best = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return best;
    }
}
