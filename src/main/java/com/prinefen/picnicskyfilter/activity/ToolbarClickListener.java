/*
 * Reads the tapped view's id and works directly on EditActivity's shared fields. It opens the font
 * list or alignment panel, shows color picker dialogs for the selected text, sets text gravity,
 * switches the image mask shape or sets the brush radius. Panel switching tracks previousView and
 * activeView so a repeated tap on the same option is ignored, and it calls alphaanimationreverse
 * on the panel looked up before the switch. Every click also recomputes scaleX and scaleY, which
 * the brush sizes divide by. Dialog listeners, EditPreviewTask and ClearBusyRunnable receive this
 * listener rather than the activity.
 */
package com.prinefen.picnicskyfilter.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.prinefen.picnicskyfilter.R;
import com.prinefen.picnicskyfilter.customview.StickerFrame;
import com.prinefen.picnicskyfilter.utils.FontUtils;

/**
 * Handles the editor toolbar. Clicks are dropped while clicksLocked is true, and most text options
 * need a StickerFrame to be selected.
 */
class ToolbarClickListener implements View.OnClickListener {
    /**
     * The editor whose fields every case reads and writes; it is fixed for the listener's
     * lifetime.
     */
    final EditActivity activity;

    ToolbarClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        // Scale is display size over source bitmap size, recomputed on every click, locked or not.
        // EditActivity.sourceBitmap must be set before the toolbar is used, or getHeight throws
        // NullPointerException. Example: a gestureView 1080 px wide over a 2160 px source gives
        // scaleX 0.5.
        float originalSizeHeight = (float) EditActivity.sourceBitmap.getHeight();
        float displaySizeHeight = (float) activity.gestureView.getHeight();
        float displaySizeWidth = (float) activity.gestureView.getWidth();
        this.activity.scaleX = displaySizeWidth / ((float) EditActivity.sourceBitmap.getWidth());
        this.activity.scaleY = displaySizeHeight / originalSizeHeight;
        // Only one click is handled until clicksLocked is false again; ClearBusyRunnable is posted
        // to run 1000 ms later.
        if (!this.activity.clicksLocked) {
            this.activity.clicksLocked = true;
            new Handler().postDelayed(new ClearBusyRunnable(this), 1000);
            // Looked up before any case changes previousView or activeView, so the panel-switching
            // cases pass it to alphaanimationreverse.
            View currentPanel = this.activity.getVisiblePanel();
            // Every handled click first sets panelState to 2; only the original and insta ratio
            // cases and the oval cases set it back to 1, so early returns and the rectangle case
            // leave 2.
            this.activity.panelState = 2;
            switch (v.getId()) {
                case R.id.ll_addtext:
                    // Tapping Add text again while the font list is already previousView adds no
                    // second text, though the click lock is still taken.
                    if (this.activity.previousView == this.activity.fontList) {
                        return;
                    }
                    // The new text is selected, so the font list applies to it; a double tap edits it.
                    this.activity.addTextArt(new FontUtils.TextArtEntity("Double tap to edit"));
                    // resetTextIcons clears the text toolbar highlights before the tapped option's
                    // icon and label are tinted colorTheme; the other text cases follow the same
                    // order.
                    this.activity.resetTextIcons();
                    this.activity.alphaanimationreverse(currentPanel);
                    // Recording fontList here is what makes the guard above reject a repeated tap.
                    this.activity.previousView = this.activity.fontList;
                    this.activity.addTextIcon.setImageResource(R.drawable.ic_format_color_text_black_24dp);
                    this.activity.addTextIcon.setColorFilter(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.addTextLabel.setTextColor(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.alphaAnimation(this.activity.fontList);
                    this.activity.activeView = this.activity.fontList;
                    return;
                case R.id.ll_textcolor:
                    // findViewById returns null when selectedClipId matches no view, and
                    // instanceof is false for null, so both "nothing selected" and "a non-text
                    // clip art selected" reach the message.
                    if (this.activity.findViewById(this.activity.selectedClipId) instanceof StickerFrame) {
                        if (this.activity.previousView != this.activity.textColorPanel) {
                            this.activity.resetTextIcons();
                            this.activity.textColorIcon.setColorFilter(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                            this.activity.textColorLabel.setTextColor(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                            // Only the icon is highlighted here; previousView and activeView keep
                            // their values, and the chosen color goes to TextColorListener or
                            // CancelClickListener, both built with this listener.
                            ColorPickerDialogBuilder mColorPickerDialog = ColorPickerDialogBuilder.with(this.activity.context);
                            mColorPickerDialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                            mColorPickerDialog.setPositiveButton("ok", new TextColorListener(this));
                            mColorPickerDialog.setNegativeButton("cancel", new CancelClickListener(this));
                            mColorPickerDialog.build().show();
                            return;
                        }
                        return;
                    }
                    // Uses a string resource, while the background and alignment cases show a
                    // fixed English message.
                    this.activity.showMessage(this.activity.getString(R.string.textvalidation));
                    return;
                case R.id.ll_textbgcolor:
                    if (this.activity.findViewById(this.activity.selectedClipId) instanceof StickerFrame) {
                        // Same flow as the text color case, with density set to 12 and
                        // TextBackgroundListener on the positive button.
                        if (this.activity.previousView != this.activity.textBgColorPanel) {
                            this.activity.resetTextIcons();
                            this.activity.textBgColorIcon.setColorFilter(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                            this.activity.textBgColorLabel.setTextColor(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                            ColorPickerDialogBuilder textBgColorDiaog = ColorPickerDialogBuilder.with(this.activity.context);
                            textBgColorDiaog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                            textBgColorDiaog.density(12);
                            textBgColorDiaog.setPositiveButton("ok", new TextBackgroundListener(this));
                            textBgColorDiaog.setNegativeButton("cancel", new NoOpDialogClickListener(this));
                            textBgColorDiaog.build().show();
                            return;
                        }
                        return;
                    }
                    this.activity.showMessage("Text Not Selected.");
                    return;
                case R.id.ll_textalignment:
                    if (this.activity.findViewById(this.activity.selectedClipId) instanceof StickerFrame) {
                        if (this.activity.previousView != this.activity.alignmentLayout) {
                            this.activity.resetTextIcons();
                            this.activity.alphaanimationreverse(currentPanel);
                            this.activity.textAlignIcon.setImageResource(R.drawable.ic_format_align_center_white_24dp);
                            this.activity.textAlignIcon.setColorFilter(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                            this.activity.textAlignLabel.setTextColor(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                            // The assignment inside the argument records alignmentLayout as
                            // previousView and passes it to alphaAnimation in one step.
                            this.activity.alphaAnimation(this.activity.previousView = this.activity.alignmentLayout);
                            this.activity.activeView = this.activity.alignmentLayout;
                            return;
                        }
                        return;
                    }
                    this.activity.showMessage("Text Not Selected.");
                    return;
                case R.id.ll_alignleft:
                    // The alignment buttons act at once on the selected text without opening a
                    // panel, and they do nothing when no StickerFrame is selected, unlike the
                    // panel cases, which show a message. LEFT and RIGHT are paired with
                    // CENTER_VERTICAL; CENTER centers on both axes.
                    if (this.activity.findViewById(this.activity.selectedClipId) instanceof StickerFrame) {
                        ((StickerFrame) this.activity.findViewById(this.activity.selectedClipId)).setTextGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        return;
                    }
                    return;
                case R.id.ll_aligncenter:
                    if (this.activity.findViewById(this.activity.selectedClipId) instanceof StickerFrame) {
                        ((StickerFrame) this.activity.findViewById(this.activity.selectedClipId)).setTextGravity(Gravity.CENTER);
                        return;
                    }
                    return;
                case R.id.ll_alignright:
                    if (this.activity.findViewById(this.activity.selectedClipId) instanceof StickerFrame) {
                        ((StickerFrame) this.activity.findViewById(this.activity.selectedClipId)).setTextGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        return;
                    }
                    return;
                case R.id.ll_ratio_original: {
                    // maskShape takes one of the strings original, rect or insta.
                    this.activity.maskShape = "original";
                    // Shows the filtered result when one exists, else the untouched source.
                    Bitmap bitmap = this.activity.filteredBitmap;
                    this.activity.postShowImage(bitmap == null ? EditActivity.sourceBitmap : bitmap, false, false);
                    this.activity.panelState = 1;
                    return;
                }
                case R.id.ll_ratio_rectangle:
                    this.activity.maskShape = "rect";
                    // Starts EditPreviewTask with this listener instead of calling postShowImage
                    // directly.
                    new EditPreviewTask(this).execute(new Void[0]);
                    return;
                case R.id.ll_ratio_insta: {
                    this.activity.maskShape = "insta";
                    // INVISIBLE hides moveImage but keeps its layout space.
                    this.activity.moveImage.setVisibility(View.INVISIBLE);
                    Bitmap bitmap2 = this.activity.filteredBitmap;
                    // Same as the original case, except that postShowImage's second argument is
                    // true.
                    this.activity.postShowImage(bitmap2 == null ? EditActivity.sourceBitmap : bitmap2, true, false);
                    this.activity.panelState = 1;
                    return;
                }
                case R.id.ll_oval_xs:
                    // Choosing any size sets both isDirty and savedFlag; only the reset case
                    // clears them.
                    this.activity.isDirty = true;
                    this.activity.savedFlag = true;
                    this.activity.resetOvalIcons();
                    this.activity.ovalXsIcon.setColorFilter(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.ovalXsLabel.setTextColor(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    // The size is a screen length divided by scaleX to give source pixels: with
                    // scaleX 0.5, 100 becomes a radius of 200. The other sizes use 180, 260 and
                    // 340. A gestureView of width 0 gives scaleX 0 and an infinite radius.
                    this.activity.brushRadius = 100.0f / this.activity.scaleX;
                    this.activity.panelState = 1;
                    return;
                case R.id.ll_oval_s:
                    this.activity.isDirty = true;
                    this.activity.savedFlag = true;
                    this.activity.resetOvalIcons();
                    this.activity.ovalSmallIcon.setColorFilter(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.ovalSmallLabel.setTextColor(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.brushRadius = 180.0f / this.activity.scaleX;
                    this.activity.panelState = 1;
                    return;
                case R.id.ll_oval_m:
                    this.activity.isDirty = true;
                    this.activity.savedFlag = true;
                    this.activity.resetOvalIcons();
                    this.activity.ovalMediumIcon.setColorFilter(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.ovalMediumLabel.setTextColor(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.brushRadius = 260.0f / this.activity.scaleX;
                    this.activity.panelState = 1;
                    return;
                case R.id.ll_oval_l:
                    this.activity.isDirty = true;
                    this.activity.savedFlag = true;
                    this.activity.resetOvalIcons();
                    this.activity.ovalLargeIcon.setColorFilter(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.ovalLargeLabel.setTextColor(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.brushRadius = 340.0f / this.activity.scaleX;
                    this.activity.panelState = 1;
                    return;
                // Reset clears both flags, savedBitmap and the radius, then reruns
                // ApplyEffectTask.
                case R.id.ll_oval_reset:
                    this.activity.isDirty = false;
                    this.activity.savedFlag = false;
                    this.activity.resetOvalIcons();
                    this.activity.ovalResetIcon.setColorFilter(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.ovalResetLabel.setTextColor(ContextCompat.getColor(this.activity.context, R.color.colorTheme));
                    this.activity.savedBitmap = null;
                    this.activity.brushRadius = 0.0f;
                    // ApplyEffectTask is an inner class of EditActivity, so it is created through
                    // the activity instance.
                    this.activity.new ApplyEffectTask().execute(new Void[0]);
                    this.activity.panelState = 1;
                    return;
                // Other ids return without any action, but the lock and the panelState of 2 set
                // above still apply.
                default:
                    return;
            }
        }
    }
}
