/*
 * Builds the whole sticker in code. The outline and the text are both inset by margin, and three
 * round handles are pinned to corners, each with its own listener class that receives this frame.
 * setTextArtEntity places the frame from a FontUtils.TextArtEntity. The setters pass font, colour,
 * alpha and gravity through to the text view. showControls and hideControls switch the handles as
 * a group, and the constructor ends by showing them.
 */
package com.prinefen.picnicskyfilter.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinefen.picnicskyfilter.R;
import com.prinefen.picnicskyfilter.utils.DimensionConverter;
import com.prinefen.picnicskyfilter.utils.FontUtils;

/**
 * The text sticker: an AutoResizeTextView inside an outline, with handles to delete (top left),
 * rotate (top right) and resize (editButton, bottom right). Like ClipArtView,
 * the frame itself is the view that moves (clipArtView), and its layout params in the parent hold
 * its position and size. A double tap on the text makes it editable.
 */
public class StickerFrame extends RelativeLayout {

    /**
     * Told when the delete handle removes the text and when a double tap starts editing it.
     */
    public interface StickerListener {
        void onStickerRemove(View view);

        void onStickerEdit(View view, String text);
    }

    /**
     * Told each time a drag or resize sets new layout params.
     */
    public interface LayoutListener {
        void onLayoutChanged(RelativeLayout.LayoutParams layoutParams);
    }

    final DimensionConverter sizeConverter;
    final RelativeLayout clipArtView;
    RelativeLayout parentLayout;
    final AutoResizeTextView editText;
    final ImageView closeButton;
    final ImageView flipButton;
    final ImageView rotateButton;
    final ImageView editButton;
    final ImageView outlineButton;
    public StickerListener listener;
    final LayoutListener layoutListener;
    FontUtils.TextArtEntity textArtEntity;
    /**
     * The picture area's size (width, height); the resize handle keeps the box within
     * bounds[0] / 5 and bounds[0].
     */
    final int[] bounds;
    int startX, startY;
    int startWidth, startHeight;
    int startLeftMargin, startTopMargin;
    int centerX, centerY;
    float startRotation;
    final float margin;

    public StickerFrame(Context context, DimensionConverter sizeConverter) {
        super(context);
        this.sizeConverter = sizeConverter;
        clipArtView = this;
        bounds = sizeConverter.getImageSize();
        // The lambda reads textArtEntity when it runs, not when it is built, so setTextArtEntity
        // must have run before any drag or resize reports new params. The entity then holds the
        // frame's latest placement.
        layoutListener = params -> textArtEntity.setLayoutParams(params);
        // The text sits 12 dp inside the frame; the 24 dp handles sit on its corners.
        margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int handleSize = (int) (2 * margin);

        outlineButton = new ImageView(context);
        GradientDrawable outline = new GradientDrawable();
        // At a density of 2, margin is 24 px, so the stroke is 4 px wide with 12 px dashes and 6
        // px gaps. The floor of 1 keeps a visible stroke at low densities.
        outline.setStroke(Math.max(1, (int) (margin / 6)), Color.WHITE, margin / 2, margin / 4);
        outlineButton.setBackground(outline);
        // Children added later draw above earlier ones and get touches first. That is why the
        // outline goes in first and the handles last, over the text's corners.
        addView(outlineButton, insetParams());

        editText = new AutoResizeTextView(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.WHITE);
        editText.setGravity(Gravity.CENTER);
        editText.setPadding(0, 0, 0, 0);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Editing starts with a double tap (DoubleTapListener); until then a touch drags the text.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        addView(editText, insetParams());

        // Each handle is 2 * margin square and pinned to a corner of the frame. Its centre
        // therefore lands on the corner of the outline, which sits margin inside the frame.
        closeButton = addHandle(context, android.R.drawable.ic_menu_close_clear_cancel, handleSize,
                ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT);
        rotateButton = addHandle(context, android.R.drawable.ic_menu_rotate, handleSize,
                ALIGN_PARENT_TOP, ALIGN_PARENT_RIGHT);
        editButton = addHandle(context, android.R.drawable.ic_menu_zoom, handleSize,
                ALIGN_PARENT_BOTTOM, ALIGN_PARENT_RIGHT);
        // Nothing flips a text, so its flip handle is never added to the frame and never shows.
        flipButton = new ImageView(context);

        // The cast requires an Activity as the context; any other Context fails here with
        // ClassCastException.
        editText.setOnTouchListener(new TextDragTouchListener(this, (Activity) context));
        editText.setOnClickListener(new ShowControlsListener(this));
        editText.setOnCreateContextMenuListener(new NoOpContextMenuListener(this));
        closeButton.setOnClickListener(new DeleteClickListener(this));
        rotateButton.setOnTouchListener(new TextRotateTouchListener(this));
        editButton.setOnTouchListener(new TextResizeTouchListener(this));

        // A new text is selected, so its handles show.
        showControls();
    }

    private LayoutParams insetParams() {
        // Both dimensions fill the frame less margin on every side, so the outline and the text
        // always share one box.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins((int) margin, (int) margin, (int) margin, (int) margin);
        return params;
    }

    /**
     * Builds a white oval button with the icon fitted inside, adds it with the two given alignment
     * rules, and returns it so the caller can attach listeners.
     */
    private ImageView addHandle(Context context, int icon, int size, int verticalRule, int horizontalRule) {
        ImageView handle = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        handle.setBackground(circle);
        handle.setImageResource(icon);
        handle.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(verticalRule);
        params.addRule(horizontalRule);
        addView(handle, params);
        return handle;
    }

    /**
     * Shows the entity's text at its saved layout params, or else at its box converted by
     * sizeConverter and grown by 12 dp on every side, as ClipArtView.setClipArtEntity does.
     */
    public void setTextArtEntity(FontUtils.TextArtEntity textArtEntity) {
        this.textArtEntity = textArtEntity;
        if (textArtEntity.getLayoutParams() != null) {
            // A saved placement takes priority, so a reopened text keeps the position and size it
            // was left with.
            clipArtView.setLayoutParams(textArtEntity.getLayoutParams());
        } else {
            // Example: if sizeConverter.scaleX maps a width of 100 to 150 and margin is 24 px, the
            // frame is 198 px wide. Its left margin sits 24 px left of the scaled left edge.
            LayoutParams params = new LayoutParams(
                    (int) (sizeConverter.scaleX(textArtEntity.getWidth()) + 2 * margin),
                    (int) (sizeConverter.scaleY(textArtEntity.getHeight()) + 2 * margin));
            params.leftMargin = (int) (sizeConverter.scaleX(textArtEntity.getLeft()) - margin);
            params.topMargin = (int) (sizeConverter.scaleY(textArtEntity.getTop()) - margin);
            params.rightMargin = params.bottomMargin = (int) -margin;
            clipArtView.setLayoutParams(params);
            // Saving the params here means the next call takes the first branch.
            textArtEntity.setLayoutParams(params);
        }
        // The text is set after the frame has its params, and AutoResizeTextView fits its size
        // again on this change.
        editText.setText(textArtEntity.getText());
    }

    public void setTextAlpha(float alpha) {
        // Only the text fades; the outline and the handles keep their alpha.
        editText.setAlpha(alpha);
    }

    /**
     * Sets the typeface from a file in the assets' font folder (R.string.fontfilepath).
     */
    public void setFontFromAssets(String fontName) {
        // setTypeface on AutoResizeTextView fits the text size again for the new font.
        // Typeface.createFromAsset throws if the file is missing.
        editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                getContext().getString(R.string.fontfilepath) + "/" + fontName));
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setTextBackground(int color) {
        // The background colours the text view only, which sits margin inside the frame.
        editText.setBackgroundColor(color);
    }

    /**
     * gravity is a Gravity value, e.g. Gravity.CENTER.
     */
    public void setTextGravity(int gravity) {
        editText.setGravity(gravity);
    }

    public void rotate(float degrees) {
        // The whole frame turns, handles included, about its pivot, which is the centre unless it
        // is set elsewhere.
        clipArtView.setRotation(degrees);
        clipArtView.invalidate();
    }

    public void showControls() {
        closeButton.setVisibility(VISIBLE);
        flipButton.setVisibility(VISIBLE);
        rotateButton.setVisibility(VISIBLE);
        editButton.setVisibility(VISIBLE);
        outlineButton.setVisibility(VISIBLE);
    }

    /**
     * Hides the handles and ends editing, so the text can be dragged again.
     */
    public void hideControls() {
        closeButton.setVisibility(INVISIBLE);
        flipButton.setVisibility(INVISIBLE);
        rotateButton.setVisibility(INVISIBLE);
        editButton.setVisibility(INVISIBLE);
        outlineButton.setVisibility(INVISIBLE);
        editText.setSelected(false);
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }
}
