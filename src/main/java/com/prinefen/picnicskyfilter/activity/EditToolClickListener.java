/*
 * Dispatches taps on the editor's tool tabs by view id. Every recognised tab resets isDirty, calls
 * clearClipArts, adjusts opacitySeekLayout and overlaySeekLayout, then toggles: if activeToolView
 * is not that tab's view, it highlights the tab and calls switchPanel with its panel and 1;
 * otherwise it clears the highlight and calls switchPanel with null and 0. The listener keeps no
 * state of its own and reads and writes EditActivity fields directly, so the activeToolView
 * comparison decides open versus close.
 */
package com.prinefen.picnicskyfilter.activity;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.prinefen.picnicskyfilter.R;
import com.prinefen.picnicskyfilter.customview.StickerFrame;
import com.prinefen.picnicskyfilter.utils.FontUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;

class EditToolClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditToolClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View view) {
        // While clicksLocked is true, every tap is ignored. It is set before any work so that a
        // second quick tap does nothing until clicksLocked goes back to false.
        if (!this.activity.clicksLocked) {
            this.activity.clicksLocked = true;
            // new Handler() binds to the calling thread's looper, the UI thread for a click, and
            // FlagResetRunnableOne is queued there to run 1000 ms later.
            new Handler().postDelayed(new FlagResetRunnableOne(this), 1000);
            int id = view.getId();
            switch (id) {
                // The fx and frame tabs differ only in title, panel and, for fx, the
                // computeDisplaySize call.
                case R.id.rl_fx:
                    this.activity.isDirty = false;
                    this.activity.clearClipArts();
                    // Most tabs hide both sliders with INVISIBLE, which keeps their layout space;
                    // only the overlay and texture tabs use GONE.
                    this.activity.opacitySeekLayout.setVisibility(View.INVISIBLE);
                    this.activity.overlaySeekLayout.setVisibility(View.INVISIBLE);
                    if (this.activity.activeToolView != this.activity.fxRelLayout) {
                        // Fx and frame are the only tabs that pass true as the second
                        // setTitleAndNav argument when opening; every other call in this listener
                        // passes false.
                        this.activity.setTitleAndNav(this.activity.getString(R.string.fx), true);
                        // Only the fx tab calls computeDisplaySize, passing appliedBitmap, and
                        // only on the opening path.
                        this.activity.computeDisplaySize(this.activity.appliedBitmap);
                        this.activity.highlightTab(this.activity.fxRelLayout, this.activity.activeToolView);
                        this.activity.switchPanel(this.activity.fxLayout, this.activity.activePanel, 1);
                        return;
                    }
                    this.activity.setTitleAndNav(this.activity.getString(R.string.editor), false);
                    this.activity.highlightTab(null, this.activity.activeToolView);
                    this.activity.switchPanel(null, this.activity.activePanel, 0);
                    return;
                case R.id.rl_frame:
                    this.activity.isDirty = false;
                    this.activity.clearClipArts();
                    this.activity.opacitySeekLayout.setVisibility(View.INVISIBLE);
                    this.activity.overlaySeekLayout.setVisibility(View.INVISIBLE);
                    if (this.activity.activeToolView != this.activity.frameRelLayout) {
                        this.activity.setTitleAndNav(this.activity.getString(R.string.frame), true);
                        this.activity.highlightTab(this.activity.frameRelLayout, this.activity.activeToolView);
                        this.activity.switchPanel(this.activity.frameLayout, this.activity.activePanel, 1);
                        return;
                    }
                    this.activity.setTitleAndNav(this.activity.getString(R.string.editor), false);
                    this.activity.highlightTab(null, this.activity.activeToolView);
                    this.activity.switchPanel(null, this.activity.activePanel, 0);
                    return;
                case R.id.rl_instagram:
                    this.activity.isDirty = false;
                    this.activity.clearClipArts();
                    this.activity.opacitySeekLayout.setVisibility(View.INVISIBLE);
                    this.activity.overlaySeekLayout.setVisibility(View.INVISIBLE);
                    // Blurred copy of the source image used as background for the square layout
                    GPUImage gpuImage = new GPUImage(this.activity.activity);
                    gpuImage.setImage(EditActivity.sourceBitmap);
                    // The blur is rendered and set on setBackgroundIcon on every tap of this tab,
                    // before the open/close check, so closing the panel runs it too;
                    // getBitmapWithFilterApplied renders synchronously on this thread.
                    gpuImage.setFilter(new GPUImageBoxBlurFilter(5.0f));
                    gpuImage.requestRender();
                    this.activity.setBackgroundIcon.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
                    if (this.activity.activeToolView != this.activity.instaLayout) {
                        this.activity.setTitleAndNav(this.activity.getString(R.string.instagram), false);
                        // previousView is nulled only on the opening path, as in the text and
                        // blur-oval tabs.
                        this.activity.previousView = null;
                        this.activity.highlightTab(this.activity.instaLayout, this.activity.activeToolView);
                        this.activity.switchPanel(this.activity.ratioLayout, this.activity.activePanel, 1);
                        return;
                    }
                    // Unlike the other tabs, closing keeps the instagram title instead of
                    // restoring the editor title.
                    this.activity.setTitleAndNav(this.activity.getString(R.string.instagram), false);
                    this.activity.highlightTab(null, this.activity.activeToolView);
                    this.activity.switchPanel(null, this.activity.activePanel, 0);
                    return;
                case R.id.rl_overlays:
                    this.activity.isDirty = false;
                    this.activity.clearClipArts();
                    // overlayAdapter may still be null; when present, its selection is set back to
                    // overlayIndex, the position stored by the overlay item click listener, before
                    // the panel opens or closes.
                    if (this.activity.overlayAdapter != null) {
                        this.activity.overlayAdapter.setSelectedPosition(this.activity.overlayIndex);
                    }
                    // The overlay and texture tabs set clicksLocked again and schedule a second
                    // delayed runnable, in addition to the one scheduled above.
                    this.activity.clicksLocked = true;
                    new Handler().postDelayed(new FlagResetRunnableTwo(this), 1000);
                    // panelState is set to 2 only by the overlay and texture tabs; EditPreviewTask
                    // sets it to 1, and no other tab here changes it.
                    this.activity.panelState = 2;
                    // The overlays title is set on both paths, so closing does not restore the
                    // editor title here.
                    this.activity.setTitleAndNav(this.activity.getString(R.string.overlays), false);
                    if (this.activity.activeToolView != this.activity.overlaysRelLayout) {
                        this.activity.highlightTab(this.activity.overlaysRelLayout, this.activity.activeToolView);
                        this.activity.switchPanel(this.activity.overlayLayout, this.activity.activePanel, 1);
                    } else {
                        this.activity.highlightTab(null, this.activity.activeToolView);
                        this.activity.switchPanel(null, this.activity.activePanel, 0);
                    }
                    // These two tabs remove both sliders with GONE after switching, whether
                    // the panel opened or closed. An item click may show them again.
                    this.activity.opacitySeekLayout.setVisibility(View.GONE);
                    this.activity.overlaySeekLayout.setVisibility(View.GONE);
                    return;
                case R.id.rl_stickers:
                    // showAd is called on every stickers tap, before the open/close check, so
                    // closing the panel calls it as well.
                    this.activity.adHelper.showAd();
                    this.activity.isDirty = false;
                    this.activity.clearClipArts();
                    this.activity.opacitySeekLayout.setVisibility(View.INVISIBLE);
                    this.activity.overlaySeekLayout.setVisibility(View.INVISIBLE);
                    if (this.activity.activeToolView != this.activity.stickersRelLayout) {
                        // selectedClipId is reset to -1 only when the stickers panel opens; the
                        // text tab looks this id up with findViewById.
                        this.activity.selectedClipId = -1;
                        this.activity.setTitleAndNav(this.activity.getString(R.string.stickers), false);
                        this.activity.highlightTab(this.activity.stickersRelLayout, this.activity.activeToolView);
                        this.activity.switchPanel(this.activity.stickersLayout, this.activity.activePanel, 1);
                        return;
                    }
                    this.activity.setTitleAndNav(this.activity.getString(R.string.editor), false);
                    this.activity.highlightTab(null, this.activity.activeToolView);
                    this.activity.switchPanel(null, this.activity.activePanel, 0);
                    return;
                case R.id.rl_text:
                    this.activity.isDirty = false;
                    this.activity.clearClipArts();
                    this.activity.opacitySeekLayout.setVisibility(View.INVISIBLE);
                    this.activity.overlaySeekLayout.setVisibility(View.INVISIBLE);
                    // When selectedClipId resolves to a StickerFrame, the first font name is
                    // applied to it; otherwise the first name goes through FontUtils.resolveFont
                    // and the result is passed to showMessage. A null fontNames skips both.
                    if (this.activity.findViewById(this.activity.selectedClipId) instanceof StickerFrame) {
                        if (this.activity.fontNames != null) {
                            ((StickerFrame) this.activity.findViewById(this.activity.selectedClipId)).setFontFromAssets(this.activity.fontNames[0]);
                        }
                    } else if (this.activity.fontNames != null) {
                        this.activity.showMessage(FontUtils.resolveFont(this.activity.fontNames[0]));
                    }
                    if (this.activity.activeToolView != this.activity.textRelLayout) {
                        this.activity.setTitleAndNav(this.activity.getString(R.string.text), false);
                        this.activity.previousView = null;
                        // resetTextIcons runs only when the text panel opens, after previousView
                        // is cleared.
                        this.activity.resetTextIcons();
                        this.activity.highlightTab(this.activity.textRelLayout, this.activity.activeToolView);
                        this.activity.switchPanel(this.activity.textLayout, this.activity.activePanel, 1);
                        return;
                    }
                    this.activity.setTitleAndNav(this.activity.getString(R.string.editor), false);
                    this.activity.highlightTab(null, this.activity.activeToolView);
                    this.activity.switchPanel(null, this.activity.activePanel, 0);
                    return;
                case R.id.rl_texture:
                    this.activity.isDirty = false;
                    this.activity.clearClipArts();
                    // Same flow as the overlays tab, with lightAdapter restored to lightIndex,
                    // FlagResetRunnableThree scheduled and lightLayout opened as the panel.
                    if (this.activity.lightAdapter != null) {
                        this.activity.lightAdapter.setSelectedPosition(this.activity.lightIndex);
                    }
                    this.activity.clicksLocked = true;
                    new Handler().postDelayed(new FlagResetRunnableThree(this), 1000);
                    this.activity.panelState = 2;
                    this.activity.setTitleAndNav(this.activity.getString(R.string.texture), false);
                    if (this.activity.activeToolView != this.activity.textureRelLayout) {
                        this.activity.highlightTab(this.activity.textureRelLayout, this.activity.activeToolView);
                        this.activity.switchPanel(this.activity.lightLayout, this.activity.activePanel, 1);
                    } else {
                        this.activity.highlightTab(null, this.activity.activeToolView);
                        this.activity.switchPanel(null, this.activity.activePanel, 0);
                    }
                    this.activity.opacitySeekLayout.setVisibility(View.GONE);
                    this.activity.overlaySeekLayout.setVisibility(View.GONE);
                    return;
                default:
                    // The remaining ids are handled here. Any other id does nothing, though
                    // clicksLocked has already been set.
                    switch (id) {
                        case R.id.rl_blur_circle:
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int i = displayMetrics.heightPixels;
                            // scaleX is screen width divided by source bitmap width in floats,
                            // recomputed on every tap of this tab; e.g. a 1080 px wide screen and
                            // a 2160 px wide image give 0.5.
                            this.activity.scaleX = ((float) displayMetrics.widthPixels) / ((float) EditActivity.sourceBitmap.getWidth());
                            this.activity.isDirty = false;
                            this.activity.clearClipArts();
                            this.activity.opacitySeekLayout.setVisibility(View.INVISIBLE);
                            this.activity.overlaySeekLayout.setVisibility(View.INVISIBLE);
                            if (this.activity.activeToolView != this.activity.blurCircleLayout) {
                                this.activity.setTitleAndNav(this.activity.getString(R.string.blur_oval), false);
                                this.activity.previousView = null;
                                this.activity.highlightTab(this.activity.blurCircleLayout, this.activity.activeToolView);
                                this.activity.switchPanel(this.activity.blurOvalLayout, this.activity.activePanel, 1);
                                return;
                            }
                            this.activity.setTitleAndNav(this.activity.getString(R.string.editor), false);
                            this.activity.highlightTab(null, this.activity.activeToolView);
                            this.activity.switchPanel(null, this.activity.activePanel, 0);
                            return;
                        case R.id.rl_smooth:
                            this.activity.isDirty = false;
                            this.activity.clearClipArts();
                            this.activity.opacitySeekLayout.setVisibility(View.INVISIBLE);
                            this.activity.overlaySeekLayout.setVisibility(View.INVISIBLE);
                            if (this.activity.activeToolView != this.activity.smoothRelLayout) {
                                // rootView, when not null, is hidden with GONE before the smooth
                                // panel opens; the closing path in this listener does not show it
                                // again.
                                if (!(this.activity.rootView == null || this.activity.rootView == null)) {
                                    this.activity.rootView.setVisibility(View.GONE);
                                }
                                // The smooth tab uses literal title strings instead of string
                                // resources, so these titles are not localised.
                                this.activity.setTitleAndNav("Smooth", false);
                                this.activity.highlightTab(this.activity.smoothRelLayout, this.activity.activeToolView);
                                this.activity.switchPanel(this.activity.smoothLayout, this.activity.activePanel, 1);
                                return;
                            }
                            this.activity.setTitleAndNav("Editor", false);
                            this.activity.highlightTab(null, this.activity.activeToolView);
                            this.activity.switchPanel(null, this.activity.activePanel, 0);
                            return;
                        default:
                            return;
                    }
            }
        }
    }
}
