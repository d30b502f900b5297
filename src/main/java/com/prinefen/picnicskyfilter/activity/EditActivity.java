/*
 * Runs a photo editing screen: it takes the bitmap kept by the base activity as sourceBitmap,
 * shows it, and lets a bottom toolbar open tool panels for light, overlay, frame, fx, text,
 * sticker, smooth, blur and ratio options. The chosen tools are kept as index and strength fields;
 * ApplyEffectTask turns them into bitmaps and a filter group on the UI thread, and composeResult
 * blends them with GPUImage and draws the frame on top. Panel visibility is tracked in panelState,
 * which switchPanel, restorePanel, the fade helpers and onBackPressed read and write together.
 * onCreate must call setContentView before bindViews, and bindViews starts LoadAssetsTask, which
 * lists asset folders and fills the list adapters. SaveImageTask captures resizeLayout and passes
 * the capture to the base activity's helper for saving.
 */
package com.prinefen.picnicskyfilter.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import photo.editor.core.adapters.BgColorAdapter;
import photo.editor.core.adapters.FontAdapter;
import photo.editor.core.adapters.FrameAdapter;
import photo.editor.core.adapters.FxAdapter;
import photo.editor.core.adapters.LightAdapter;
import photo.editor.core.adapters.OverlayAdapter;
import photo.editor.core.adapters.StickerCategoryAdapter;
import app.ads.InterstitialAdManager;
import photo.editor.core.callbacks.EditCallback;

import com.edmodo.cropper.CropImageView;
import com.prinefen.picnicskyfilter.R;
import com.prinefen.picnicskyfilter.customlibs.HorizontalListView;
import com.prinefen.picnicskyfilter.customview.ClipArtView;
import com.prinefen.picnicskyfilter.customview.StickerFrame;
import com.prinefen.picnicskyfilter.utils.AmniXSkinSmooth;
import com.prinefen.picnicskyfilter.utils.DimensionConverter;
import com.prinefen.picnicskyfilter.utils.FontUtils;
import com.prinefen.picnicskyfilter.utils.filter.FilterConfigLoader;
import com.google.android.gms.ads.AdRequest;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class EditActivity extends AdBaseActivity implements EditCallback {
    /**
     * Static, so it outlives this activity instance; bindViews fills it from the base activity's
     * last bitmap, and ApplyEffectTask refills it if it is null, because the light, overlay and
     * frame assets are scaled to its size.
     */
    public static Bitmap sourceBitmap;
    /**
     * Both static paints are recreated in every onCreate, with alpha 190 and 120 respectively.
     */
    private static Paint overlayPaint;
    private static Paint shadowPaint;
    public Boolean isDirty = false;
    /**
     * Set by buildPreviewOutput; once true, every ApplyEffectTask run rebuilds savedBitmap and
     * shows it instead of filteredBitmap.
     */
    public Boolean savedFlag = false;
    public InterstitialAdManager adHelper;
    public RelativeLayout adsLayout;
    public AmniXSkinSmooth skinSmoother;
    public com.google.android.gms.ads.InterstitialAd interstitialAd2;
    /**
     * When non-null it becomes the GPUImage input in composeResult, whatever bitmap is passed in.
     */
    public Bitmap overrideBitmap;
    /**
     * Radius of the circle cleared by createEraserBitmap, in bitmap pixels rather than screen
     * pixels, since it is drawn on a canvas the size of the image.
     */
    public float brushRadius = 100.0f;
    boolean clicksLocked;
    boolean fromUser, seekFromUser;
    View rootView;
    HorizontalListView overlayList;
    LinearLayout ovalSmallLayout;
    HorizontalListView stickerCategoryList;
    LinearLayout ovalXsLayout;
    GridView stickerGrid;
    LinearLayout ratioInstaLayout;
    Bitmap cachedBitmap;
    LinearLayout ratioOriginalLayout;
    LinearLayout ratioRectangleLayout;
    BgColorAdapter bgColorAdapter;
    LinearLayout textAlignLayout;
    StickerCategoryAdapter stickerCategoryAdapter;
    LinearLayout textBgColorLayout;
    String[] stickerCategoryNames;
    ImageView addTextIcon;
    LinearLayout textColorLayout;
    String[] stickerList1;
    ImageView backIcon;
    ArrayList<String[]> stickerLists;
    String[] stickerList2;
    ImageView closeIcon;
    String[] lookupNames;
    String[] stickerList3;
    CropImageView cropView;
    GPUImageFilter gpuFilter;
    String[] stickerList4;
    ImageView doneIcon;
    ImageView moveImage;
    String[] stickerList5;
    ImageView gestureView;
    RelativeLayout mainLayout;
    String[] stickerList6;
    ImageView gestureViewOriginal;
    String[] stickerList7;
    ImageView globalGestureView;
    String[] stickerList8;
    String[] backgroundNames;
    ImageView originalImageView;
    String[] stickerList9;
    Bitmap initialBitmap;
    ImageView ovalLargeIcon;
    /**
     * A third of the first value returned by getScreenSize, set in bindViews.
     */
    int stripWidth;
    Bitmap eraserBitmap;
    ImageView ovalMediumIcon;
    /**
     * 0 means no tool panel is open, 1 means a tool panel is open, 2 means a sub-panel has been
     * faded in over it; onBackPressed picks its action from this value.
     */
    int panelState;
    /**
     * Divisors that map touchX and touchY onto bitmap coordinates in createEraserBitmap; a zero
     * value gives an infinite centre.
     */
    float scaleX;
    ImageView ovalResetIcon;
    String[] textureNames;
    float scaleY;
    ImageView ovalSmallIcon;
    OverlayAdapter overlayAdapter;
    /**
     * Strength 1 to 6 maps to alpha 20, 100, 170, 200, 225 and 255 in ApplyEffectTask; 0 or any
     * other value keeps the light asset's own alpha.
     */
    int lightStrength;
    ImageView ovalXsIcon;
    String[] overlayNames;
    Bitmap previewBitmap;
    ImageView setBackgroundIcon;
    Bitmap overlayBitmap;
    Toast toast;
    ImageView textAlignIcon;
    /**
     * Index into overlayNames; 0 means no overlay is loaded, so the first file in the overlay
     * folder is never used.
     */
    int overlayIndex;
    int touchX;
    ImageView textBgColorIcon;
    int overlayStrength;
    Bitmap appliedBitmap;
    ImageView textColorIcon;
    StickerFrame textOverlayView;
    Button chooseColorButton;
    LinearLayout bottomLayout;
    ProgressDialog progressDialog;
    TextView addTextLabel;
    TextView ovalLargeLabel;
    String[] filterConfigs;
    View spacerView;
    TextView ovalMediumLabel;
    LinearLayout blurOvalLayout;
    RelativeLayout resizeLayout;
    TextView ovalResetLabel;
    /**
     * Incremented before each sticker or text view is added, so the first added view gets id 1 and
     * ids do not repeat within one activity instance.
     */
    int viewIdCounter;
    LinearLayout filterLayout;
    RelativeLayout addStickerLayout;
    TextView ovalSmallLabel;
    String[] cropNames;
    LinearLayout frameLayout;
    RelativeLayout blurCircleLayout;
    TextView ovalXsLabel;
    String[] toolNames;
    LinearLayout fxLayout;
    RelativeLayout blurRectLayout;
    TextView textAlignLabel;
    /**
     * Index into filterConfigs; 0 loads no new config, leaving adjustFilter as it was.
     */
    int filterIndex;
    LinearLayout lightLayout;
    RelativeLayout frameRelLayout;
    TextView textBgColorLabel;
    String[] textureMenuNames;
    LinearLayout overlayLayout;
    RelativeLayout fxRelLayout;
    TextView textColorLabel;
    FontAdapter fontAdapter;
    LinearLayout ratioLayout;
    View activeView;
    TextView titleLabel;
    String[] fontNames;
    LinearLayout smoothLayout;
    View activePanel;
    DimensionConverter artLoader;
    FrameAdapter frameAdapter;
    LinearLayout stickersLayout;
    RelativeLayout overlaysRelLayout;
    String[] frameNames;
    LinearLayout textLayout;
    RelativeLayout instaLayout;
    /**
     * Index into frameNames; 0 loads no new frame, and frameBitmap keeps any earlier value.
     */
    int frameIndex;
    LinearLayout textBgColorPanel;
    View activeToolView;
    int screenWidth;
    Bitmap frameBitmap;
    LinearLayout textColorPanel;
    RelativeLayout smoothRelLayout;
    boolean busy;
    LightAdapter lightAdapter;
    RelativeLayout stickersRelLayout;
    FxAdapter fxAdapter;
    String[] lightNames;
    RelativeLayout textRelLayout;
    String[] fxNames;
    Bitmap lightBitmap;
    RelativeLayout textureRelLayout;
    /**
     * Filter group built from a config file by FilterConfigLoader and added last in composeResult,
     * after the light and overlay blends.
     */
    GPUImageFilterGroup adjustFilter;
    /**
     * Index into lightNames; 0 means nothing new is loaded, so lightBitmap keeps any earlier
     * value.
     */
    int lightIndex;
    /**
     * Output of composeResult; createEraserBitmap and buildPreviewOutput fall back to sourceBitmap
     * while it is null.
     */
    Bitmap filteredBitmap;
    LinearLayout addTextLayout;
    LinearLayout opacitySeekLayout;
    /**
     * Focus preview built by buildPreviewOutput, sized to sourceBitmap.
     */
    Bitmap savedBitmap;
    LinearLayout alignCenterLayout;
    LinearLayout overlaySeekLayout;
    int screenHeight;
    LinearLayout alignLeftLayout;
    IndicatorSeekBar smoothSeekBar;
    LinearLayout alignmentLayout;
    IndicatorSeekBar opacitySeekBar;
    HorizontalListView bgColorList;
    LinearLayout alignRightLayout;
    IndicatorSeekBar overlaySeekBar;
    HorizontalListView fontList;
    LinearLayout filterSeekLayout;
    boolean isTouching;
    HorizontalListView frameList;
    LinearLayout ovalLargeLayout;
    View previousView;
    HorizontalListView fxList;
    LinearLayout ovalMediumLayout;
    /**
     * Id of the text view last added by addTextArt; clearClipArts resets it to -1.
     */
    int selectedClipId;
    HorizontalListView lightList;
    LinearLayout ovalResetLayout;
    int brightnessValue = 0;
    int contrastValue = 50;
    int saturationValue = 50;
    int skinLevel = 50;
    private int lastSeekX = 0;
    private int lastSeekY = 0;
    private Boolean hasRecorded = false;
    int maxLayers = 4;
    int opacityDefault = 30;
    int sizeDefault = 50;
    int maskPadding = 20;
    /**
     * Handles the top-level toolbar buttons registered in bindViews; toolClickListener handles the
     * options inside the panels.
     */
    View.OnClickListener menuClickListener = new EditToolClickListener(
            this);
    /**
     * Only the value "rect" changes behaviour here: showImage then draws into moveImage instead of
     * gestureView.
     */
    String maskShape = "original";
    int defaultFilterValue = 50;
    int opacityValue = 100;
    int overlayValue = 50;
    int[] screenSize = new int[2];
    float smoothLevel = 1;
    View.OnClickListener toolClickListener = new ToolbarClickListener(
            this);
    int selectedPosition = 0;
    int touchY = 0;
    int filterSeekAmount = 50;
    float lightScale = 1;

    /**
     * Converts density-independent pixels to pixels with the display density, rounded to the
     * nearest int; for example 24 dp at density 2.75 gives 66.0, so 66 pixels.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Builds the top layer of the focus preview: a bilateral-blurred copy of the current image
     * with a transparent circle of brushRadius punched out at the touch point. The circle centre
     * comes from the touchX and touchY fields divided by scaleX and scaleY; with touchX 540 and
     * scaleX 0.5 the centre lies at x 1080 in the bitmap.
     */
    private Bitmap createEraserBitmap(float x, float y) {
        GPUImage eraseImage = new GPUImage(activity);

        // Blurs the filtered image when one exists, so the blurred surround keeps the applied
        // effects.
        eraseImage.setImage((filteredBitmap == null) ? sourceBitmap : filteredBitmap);
        eraseImage.setFilter(new GPUImageBilateralBlurFilter(1.3f));
        eraseImage.requestRender();

        Bitmap blurredBitmap = eraseImage.getBitmapWithFilterApplied();

        // The layer has the same size as the blurred image, so it lines up at 0,0 with the
        // unblurred image drawn under it in buildPreviewOutput.
        Bitmap op = Bitmap.createBitmap(blurredBitmap.getWidth(),
                blurredBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(op);

        Paint imagePaint = new Paint();
        imagePaint.setAlpha(255);

        Paint eraserPaint = new Paint();
        // With the CLEAR transfer mode the paint colour plays no part; every covered pixel is set
        // to fully transparent.
        eraserPaint.setColor(getResources().getColor(
                android.R.color.transparent));
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // The blurred image must be drawn before the circle, otherwise there would be nothing for
        // the clear step to remove.
        canvas.drawBitmap(blurredBitmap, 0, 0, imagePaint);

        canvas.drawCircle((float) (touchX / scaleX), (float) (touchY / scaleY),
                brushRadius, eraserPaint);

        Log.i("touch coordinates", "touch x" + (touchX));
        Log.i("touch coordinates", "touch y" + (touchY));
        Log.i("gesture coordinates", "max x" + sourceBitmap.getWidth());
        Log.i("gesture coordinates", "max y" + sourceBitmap.getHeight());
        Log.i("screen_width", "screen resolution width" + screenWidth);
        Log.i("screen_height", "screen resolution height" + screenHeight);

        return op;
    }

    /**
     * Shows an indeterminate progress dialog the user cannot cancel and hands it to
     * FilterProcessTask, which runs with no arguments.
     */
    private void applyEffectsAsync() {
        ProgressDialog dialog = ProgressDialog.show(
                EditActivity.this, "Please Wait!", "Doing SOme Work",
                true, false);
        FilterProcessTask task = new FilterProcessTask(
                EditActivity.this, dialog);

        task.execute();
    }

    /**
     * Looks up every view, wires the click, touch and seek listeners, then loads the starting
     * bitmap. If the base activity has no bitmap, finish() is called but the method still runs to
     * the end; initialBitmap is then null and LoadAssetsTask is skipped, so no adapters are
     * filled.
     */
    private void bindViews() {
        // Only the first value of the returned array is used here, to size stripWidth.
        screenSize = cameraHelper.getScreenSize();
        stripWidth = screenSize[0] / 3;
        stickerLists = new ArrayList<String[]>();
        chooseColorButton = (Button) findViewById(R.id.choose_background_color);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        resizeLayout = (RelativeLayout) findViewById(R.id.resize_layout);
        stickersRelLayout = (RelativeLayout) findViewById(R.id.rl_stickers);
        instaLayout = (RelativeLayout) findViewById(R.id.rl_instagram);
        moveImage = (ImageView) findViewById(R.id.iv_move_img);
        adsLayout = (RelativeLayout) findViewById(R.id.linearAds);
        smoothRelLayout = (RelativeLayout) findViewById(R.id.rl_smooth);
        frameRelLayout = (RelativeLayout) findViewById(R.id.rl_frame);
        fxRelLayout = (RelativeLayout) findViewById(R.id.rl_fx);
        textRelLayout = (RelativeLayout) findViewById(R.id.rl_text);
        blurCircleLayout = (RelativeLayout) findViewById(R.id.rl_blur_circle);
        blurRectLayout = (RelativeLayout) findViewById(R.id.rl_blur_rectangle);
        textureRelLayout = (RelativeLayout) findViewById(R.id.rl_texture);
        bottomLayout = (LinearLayout) findViewById(R.id.l_bottom_layout);
        overlaysRelLayout = (RelativeLayout) findViewById(R.id.rl_overlays);
        addStickerLayout = (RelativeLayout) findViewById(R.id.rl_add_sticker);
        stickersLayout = (LinearLayout) findViewById(R.id.layout_stickers);
        smoothLayout = (LinearLayout) findViewById(R.id.layout_smooth);
        frameLayout = (LinearLayout) findViewById(R.id.layout_frame);
        fxLayout = (LinearLayout) findViewById(R.id.layout_fx);
        overlayLayout = (LinearLayout) findViewById(R.id.layout_overlay);
        lightLayout = (LinearLayout) findViewById(R.id.layout_light);
        textLayout = (LinearLayout) findViewById(R.id.layout_text);
        blurOvalLayout = (LinearLayout) findViewById(R.id.layout_blur_oval);
        filterLayout = (LinearLayout) findViewById(R.id.layout_filter);
        ratioLayout = (LinearLayout) findViewById(R.id.layout_ratio);
        addTextLayout = (LinearLayout) findViewById(R.id.ll_addtext);
        textColorLayout = (LinearLayout) findViewById(R.id.ll_textcolor);
        textBgColorLayout = (LinearLayout) findViewById(R.id.ll_textbgcolor);
        textAlignLayout = (LinearLayout) findViewById(R.id.ll_textalignment);
        alignmentLayout = (LinearLayout) findViewById(R.id.ll_alignment_layout);
        filterSeekLayout = (LinearLayout) findViewById(R.id.ll_filterseek_layout);
        textBgColorPanel = (LinearLayout) findViewById(R.id.layout_textbgcolor);
        textColorPanel = (LinearLayout) findViewById(R.id.layout_textcolor);
        alignCenterLayout = (LinearLayout) findViewById(R.id.ll_aligncenter);
        alignLeftLayout = (LinearLayout) findViewById(R.id.ll_alignleft);
        alignRightLayout = (LinearLayout) findViewById(R.id.ll_alignright);
        titleLabel = (TextView) findViewById(R.id.tv_title);
        addTextLabel = (TextView) findViewById(R.id.tv_addtext);
        ovalXsLabel = (TextView) findViewById(R.id.tv_oval_xs);
        ovalSmallLabel = (TextView) findViewById(R.id.tv_oval_s);
        ovalMediumLabel = (TextView) findViewById(R.id.tv_oval_m);
        ovalLargeLabel = (TextView) findViewById(R.id.tv_oval_l);
        ovalResetLabel = (TextView) findViewById(R.id.tv_oval_reset);
        textColorLabel = (TextView) findViewById(R.id.tv_textcolor);
        textBgColorLabel = (TextView) findViewById(R.id.tv_textbgcolor);
        textAlignLabel = (TextView) findViewById(R.id.tv_textalignment);
        gestureView = (ImageView) findViewById(R.id.iv_gestureView);
        gestureViewOriginal = (ImageView) findViewById(R.id.iv_gestureViewOriginal);
        globalGestureView = (ImageView) findViewById(R.id.iv_gestureViewglobal);
        setBackgroundIcon = (ImageView) findViewById(R.id.iv_set_background);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        doneIcon = (ImageView) findViewById(R.id.iv_done);
        originalImageView = (ImageView) findViewById(R.id.iv_originalImage);
        addTextIcon = (ImageView) findViewById(R.id.iv_addtext);
        ovalXsIcon = (ImageView) findViewById(R.id.iv_oval_xs);
        ovalSmallIcon = (ImageView) findViewById(R.id.iv_oval_s);
        ovalMediumIcon = (ImageView) findViewById(R.id.iv_oval_m);
        ovalLargeIcon = (ImageView) findViewById(R.id.iv_oval_l);
        ovalResetIcon = (ImageView) findViewById(R.id.iv_oval_reset);
        ovalResetLabel = (TextView) findViewById(R.id.tv_oval_reset);
        cropView = (CropImageView) findViewById(R.id.iv_cropview);
        textColorIcon = (ImageView) findViewById(R.id.iv_textcolor);
        textBgColorIcon = (ImageView) findViewById(R.id.iv_textbgcolor);
        textAlignIcon = (ImageView) findViewById(R.id.iv_textalignment);
        smoothSeekBar = (IndicatorSeekBar) findViewById(R.id.seekbar_seekbarsmooth);

        opacitySeekLayout = (LinearLayout)findViewById(R.id.seekOpacity);
        opacitySeekBar = (IndicatorSeekBar) findViewById(R.id.seekbarOpacity);

        overlaySeekLayout = (LinearLayout)findViewById(R.id.seekOverlay);
        overlaySeekBar = (IndicatorSeekBar) findViewById(R.id.seekbarOverlay);

        // blur layouts

        ovalXsLayout = (LinearLayout) findViewById(R.id.ll_oval_xs);
        ovalSmallLayout = (LinearLayout) findViewById(R.id.ll_oval_s);
        ovalMediumLayout = (LinearLayout) findViewById(R.id.ll_oval_m);
        ovalLargeLayout = (LinearLayout) findViewById(R.id.ll_oval_l);
        ovalResetLayout = (LinearLayout) findViewById(R.id.ll_oval_reset);

        // ratio layouts

        ratioOriginalLayout = (LinearLayout) findViewById(R.id.ll_ratio_original);
        ratioInstaLayout = (LinearLayout) findViewById(R.id.ll_ratio_insta);
        ratioRectangleLayout = (LinearLayout) findViewById(R.id.ll_ratio_rectangle);

        // The ratio, text, alignment and blur-size options all share one listener, which must tell
        // them apart by the clicked view.
        ratioOriginalLayout.setOnClickListener(toolClickListener);
        ratioInstaLayout.setOnClickListener(toolClickListener);
        ratioRectangleLayout.setOnClickListener(toolClickListener);

        stickersRelLayout.setOnClickListener(menuClickListener);
        fxRelLayout.setOnClickListener(menuClickListener);
        textureRelLayout.setOnClickListener(menuClickListener);
        overlaysRelLayout.setOnClickListener(menuClickListener);
        smoothRelLayout.setOnClickListener(menuClickListener);
        textRelLayout.setOnClickListener(menuClickListener);
        blurCircleLayout.setOnClickListener(menuClickListener);
        instaLayout.setOnClickListener(menuClickListener);
        blurRectLayout.setOnClickListener(menuClickListener);
        frameRelLayout.setOnClickListener(menuClickListener);

        // text overlay listeners

        addTextLayout.setOnClickListener(toolClickListener);

        // blur overlay listeners

        ovalXsLayout.setOnClickListener(toolClickListener);

        ovalResetLayout.setOnClickListener(toolClickListener);
        ovalSmallLayout.setOnClickListener(toolClickListener);
        ovalMediumLayout.setOnClickListener(toolClickListener);
        ovalLargeLayout.setOnClickListener(toolClickListener);

        // text editing icons listeners


        textColorLayout.setOnClickListener(toolClickListener);
        textBgColorLayout.setOnClickListener(toolClickListener);
        textAlignLayout.setOnClickListener(toolClickListener);

        // text alignment options


        alignRightLayout.setOnClickListener(toolClickListener);
        alignLeftLayout.setOnClickListener(toolClickListener);
        alignCenterLayout.setOnClickListener(toolClickListener);

        stickerGrid = (GridView) findViewById(R.id.hl_stickers);
        bgColorList = (HorizontalListView) findViewById(R.id.hl_bg_color);
        frameList = (HorizontalListView) findViewById(R.id.hl_frame);
        fxList = (HorizontalListView) findViewById(R.id.hl_fx);
        fontList = (HorizontalListView) findViewById(R.id.hl_font);
        stickerCategoryList = (HorizontalListView) findViewById(R.id.hl_sticker_category);
        lightList = (HorizontalListView) findViewById(R.id.hl_light);
        overlayList = (HorizontalListView) findViewById(R.id.hl_overlays);

        // The base activity's last bitmap becomes the shared static image that every later effect
        // reads.
        if (getLastBitmap() != null) {
            sourceBitmap = AdBaseActivity.getLastBitmap();
        } else {
            finish();
        }

        // initialBitmap, appliedBitmap and sourceBitmap start as the same object, so drawing into
        // one of them would change the others.
        initialBitmap = sourceBitmap;
        appliedBitmap = initialBitmap;
        // Asset listing and adapter setup only start when there is an image to edit.
        if (initialBitmap != null) {
            LoadAssetsTask lt = new LoadAssetsTask();
            lt.execute();
        }
        // Touch listeners are set on the containers as well as on the image views in onCreate;
        // each decides for itself which gestures it takes.
        resizeLayout.setOnTouchListener(new ResizeTouchListener(this));
        mainLayout.setOnTouchListener(new MainTouchListener(this));
        backIcon.setOnClickListener(new EditBackClickListener(this));
        originalImageView.setOnTouchListener(new OriginalImageTouchListener(this));
        doneIcon.setOnClickListener(new EditDoneClickListener(this));
        closeIcon.setOnClickListener(new EditBackClickListener(this));
        lightList.setOnItemClickListener(new LightItemClickListener(this));
        overlayList.setOnItemClickListener(new EditOverlayItemClickListener(this));
// sticker categories list item click
        stickerCategoryList.setOnItemClickListener(new StickerItemClickListener(this));
        fontList.setOnItemClickListener(new FontItemClickListener(this));
// sticker category grid item click
        stickerGrid.setOnItemClickListener(new AssetItemClickListener(this));
        frameList.setOnItemClickListener(new FrameItemClickListener(this));

        fxList.setOnItemClickListener(new FxItemClickListener(this));

        // smooth function listener
        smoothSeekBar.setOnSeekChangeListener(new SmoothSeekBarListener(this));

    }

    /**
     * Builds the overlay for the square crop tool: a box-blurred square from the centre of
     * sourceBitmap, stretched to resizeLayout, with a clear window inset by one eighth of
     * setBackgroundIcon's size and a white 2 px border. moveImage is then moved and scaled to sit
     * under that window. resizeLayout and setBackgroundIcon must already be laid out; a zero width
     * or height makes createScaledBitmap or createBitmap throw.
     */
    public Bitmap buildCropPreview(float x, float y) {
        GPUImage focusPreview = new GPUImage(activity);

        focusPreview.setImage(sourceBitmap);
        focusPreview.setFilter(new GPUImageBoxBlurFilter(5.0f));
        focusPreview.requestRender();

        Bitmap blurredSourceBitmap = focusPreview.getBitmapWithFilterApplied();

        Bitmap croppedSource = null;
        // Takes the largest centred square. For a 1200x800 image the x offset is 600 - 400 = 200,
        // giving an 800x800 square; a square image takes offset 0.
        if (blurredSourceBitmap.getWidth() >= blurredSourceBitmap.getHeight()) {

            croppedSource = Bitmap.createBitmap(
                    blurredSourceBitmap,
                    blurredSourceBitmap.getWidth() / 2 - blurredSourceBitmap.getHeight() / 2,
                    0,
                    blurredSourceBitmap.getHeight(),
                    blurredSourceBitmap.getHeight());

        } else {

            // Portrait case: for an 800x1200 image the y offset is 600 - 400 = 200, again an
            // 800x800 square.
            croppedSource = Bitmap.createBitmap(
                    blurredSourceBitmap,
                    0,
                    blurredSourceBitmap.getHeight() / 2 - blurredSourceBitmap.getWidth() / 2,
                    blurredSourceBitmap.getWidth(),
                    blurredSourceBitmap.getWidth());

        }
        // Stretched without filtering to the size of resizeLayout, which may not be square, so the
        // patch can be distorted.
        Bitmap scaledPatchBitmap = Bitmap.createScaledBitmap(
                croppedSource, resizeLayout.getWidth(), resizeLayout.getHeight(), false);

        // The canvas matches resizeLayout rather than the image, so the window coordinates below
        // are in view pixels.
        Bitmap cropViewBitmap = Bitmap.createBitmap(resizeLayout.getWidth(),
                resizeLayout.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(cropViewBitmap);
        Paint imagePaint = new Paint();
        imagePaint.setAlpha(255);
        Paint cropPaint = new Paint();
        cropPaint.setColor(getResources().getColor(
                android.R.color.transparent));
        cropPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawBitmap(scaledPatchBitmap, 0, 0, imagePaint);
        Rect dstRect = new Rect();

        // The window runs from one eighth to seven eighths of setBackgroundIcon's size; for a
        // 400x400 icon that is the rectangle 50,50 to 350,350.
        canvas.drawRect(setBackgroundIcon.getWidth() / 8,
                setBackgroundIcon.getHeight() / 8, setBackgroundIcon.getWidth()
                        - setBackgroundIcon.getWidth() / 8, setBackgroundIcon.getHeight()
                        - setBackgroundIcon.getHeight() / 8, cropPaint);

        Paint strokePaint = new Paint();

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(Color.WHITE);
        // Same rectangle as the cleared window, drawn with a stroke paint so only the outline is
        // painted white.
        canvas.drawRect(setBackgroundIcon.getWidth() / 8,
                setBackgroundIcon.getHeight() / 8, setBackgroundIcon.getWidth()
                        - setBackgroundIcon.getWidth() / 8,
                setBackgroundIcon.getHeight()
                        - setBackgroundIcon.getHeight() / 8, strokePaint);

        Log.i("touch coordinates", "touch x" + (touchX));
        Log.i("touch coordinates", "touch y" + (touchY));
        Log.i("gesture coordinates", "max x" + sourceBitmap.getWidth());
        Log.i("gesture coordinates", "max y" + sourceBitmap.getHeight());
        Log.i("screen_width", "screen resolution width" + screenWidth);
        Log.i("screen_height", "screen resolution height" + screenHeight);

        // Positions moveImage by the image's shape: square images sit at the window inset,
        // landscape images start at gestureView's x and are scaled 1.5, portrait images start at
        // gestureView's y and are scaled 2. All three branches together cover every width and
        // height.
        if (sourceBitmap.getWidth() == sourceBitmap.getHeight()) {

            moveImage.setX(gestureView.getX()
                    + setBackgroundIcon.getWidth() / 8);
            moveImage.setY(gestureView.getTop()
                    + setBackgroundIcon.getHeight() / 8);
        } else if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {

            moveImage.setX(gestureView.getX());
            moveImage.setY(gestureView.getTop()
                    + setBackgroundIcon.getHeight() / 8);
            moveImage.setScaleY((float) 1.5);
            moveImage.setScaleX((float) 1.5);
        } else if (sourceBitmap.getWidth() < sourceBitmap.getHeight()) {

            moveImage.setX(gestureView.getX()
                    + setBackgroundIcon.getWidth() / 8);
            moveImage.setY(gestureView.getY());
            moveImage.setScaleX((float) 2);
            moveImage.setScaleY((float) 2);
        }
        moveImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return cropViewBitmap;
    }

    /**
     * Returns a new ARGB_8888 copy of source drawn with the given paint alpha (0 to 255), which
     * multiplies the source's own alpha; 100 gives about 39 percent opacity. The source bitmap is
     * left unchanged.
     */
    public Bitmap withAlpha(Bitmap source, int alpha) {
        Bitmap convertedBitmap = Bitmap.createBitmap(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(convertedBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(source, 0, 0, paint);
        return convertedBitmap;
    }

    /**
     * Builds one GPUImage filter group in a fixed order: screen blend with the light layer, then
     * overlay blend, then adjustFilter, and renders the input through it. When frameBitmap is set,
     * the result and the frame are drawn at 0,0 onto a new ARGB_4444 bitmap.
     */
    public Bitmap composeResult(Bitmap lightBitmap, Bitmap overlayBitmap,
                                GPUImageFilterGroup adjustFilter, Bitmap sourceBitmap) {
        // The group is also stored in gpuFilter, which applyFilterLevel and applyBlurLevel
        // overwrite with their own filters.
        GPUImageFilterGroup gp = new GPUImageFilterGroup();
        // the light and overlay layers are read from the fields, not from the parameters
        if (this.lightBitmap != null) {
            GPUImageTwoInputFilter lightFilter = new GPUImageScreenBlendFilter();
            lightFilter.setBitmap(this.lightBitmap);
            gp.addFilter(lightFilter);
        }
        if (this.overlayBitmap != null) {
            GPUImageTwoInputFilter ovFilter = new GPUImageOverlayBlendFilter();
            ovFilter.setBitmap(this.overlayBitmap);
            gp.addFilter(ovFilter);
        }

        if (adjustFilter != null) {
            gp.addFilter(adjustFilter);
        }
        GPUImage bitmapToOperate = new GPUImage(activity);

        gpuFilter = gp;
        bitmapToOperate.setImage(sourceBitmap);
        // The last setImage(...) call decides the input, so a non-null overrideBitmap takes
        // precedence over the sourceBitmap argument.
        if (overrideBitmap != null) {
            bitmapToOperate.setImage(overrideBitmap);
        } else {
            bitmapToOperate.setImage(sourceBitmap);
        }

        // With no light, overlay or adjustment, no filter is set and the input is rendered with
        // none added.
        if (gp.getFilters().size() > 0)
            bitmapToOperate.setFilter(gp);

        bitmapToOperate.requestRender();
        Bitmap filteredImage = bitmapToOperate.getBitmapWithFilterApplied();

        // Without a frame the rendered image is returned as is, in the format GPUImage produced.
        if (frameBitmap == null)
            return filteredImage;

        // EditActivity.sourceBitmap names the static field, since the parameter of the same name
        // hides it. The output canvas takes sourceBitmap's size when appliedBitmap is null, and
        // appliedBitmap's size otherwise; the frame was scaled to sourceBitmap's size, so it fills
        // the canvas only when the two sizes match.
        if (appliedBitmap == null) {
            Bitmap bitmapFinal = Bitmap.createBitmap(EditActivity.sourceBitmap.getWidth(),
                    EditActivity.sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(bitmapFinal);
            c.drawBitmap(filteredImage, 0, 0, null);
            c.drawBitmap(frameBitmap, 0, 0, null);
            return bitmapFinal;

        } else {
            Bitmap bitmapFinal = Bitmap.createBitmap(
                    appliedBitmap.getWidth(), appliedBitmap.getHeight(),
                    Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(bitmapFinal);
            c.drawBitmap(filteredImage, 0, 0, null);
            c.drawBitmap(frameBitmap, 0, 0, null);
            return bitmapFinal;
        }

    }

    /**
     * Stores the smooth level and reruns the whole effect pipeline; the level is not applied
     * directly.
     */
    public void applySmoothLevel(float level) {
        smoothLevel = level;
        this.applyEffectsAsync();
    }

    /**
     * A null bitmap falls back to sourceBitmap and also resets appliedBitmap to it; isSaved is not
     * read.
     */
    public void showImage(Bitmap bitmap, boolean isSaved) {
        if (bitmap == null) {
            bitmap = sourceBitmap;
            appliedBitmap = bitmap;
        }

        // Returns without touching the views when there is still no bitmap or it has a zero
        // dimension.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0)
            return;
        // The comparison is a reference check against the "rect" literal, so it matches only when
        // maskShape holds that same string constant.
        if (maskShape != "rect") {
            gestureView.setImageBitmap(bitmap);
        } else {
            moveImage.setImageBitmap(bitmap);
        }
    }


    /**
     * The runnable is queued on mainLayout, so it runs on the UI thread after the current work and
     * can read the layout's measured size.
     */
    public void postShowImage(final Bitmap bitmap, final boolean isSaved, final boolean is22cm) {
        mainLayout.post(new ImageSizeUpdater(this, isSaved, is22cm, bitmap));
    }

    /**
     * Like postShowImage, but passes LayoutSizer the list and isShowImage flags; LoadAssetsTask
     * calls it before listing assets.
     */
    public void postImageUpdate(final Bitmap bitmap, final boolean isSaved, final boolean list,
                                final boolean isShowImage) {
        mainLayout.post(new LayoutSizer(this, isSaved, bitmap, list, isShowImage));
    }

    /**
     * Marks a toolbar tab as selected. The previous tab gets a grey icon at 24 dp, a width of 65
     * dp and a white background; the new one gets an accent-coloured icon at 32 dp and a width of
     * 60 dp. Both views must be ViewGroups whose first child is a ViewGroup starting with an
     * ImageView, or the casts throw.
     */
    public void highlightTab(View newSelected, View previousSelected) {
        if (previousSelected != null) {
            ViewGroup tabContent = (ViewGroup) previousSelected;

            // the icon is the first child of the first child
            ViewGroup root = (ViewGroup) tabContent.getChildAt(0);
            ImageView icon = (ImageView) root.getChildAt(0);
            icon.setColorFilter(ContextCompat.getColor(activity, R.color.colorlightGrayinverse));
            ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();
            iconLayoutParams.width = dpToPx(24, activity);
            iconLayoutParams.height = dpToPx(24, activity);
            icon.setLayoutParams(iconLayoutParams);

            ViewGroup.LayoutParams layoutParams = previousSelected
                    .getLayoutParams();
            layoutParams.width = dpToPx(65, activity);
            previousSelected.setLayoutParams(layoutParams);
            previousSelected.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));


        }
        // Set even when newSelected is null, so highlightTab(null, old) clears the selection, as
        // onBackPressed does.
        activeToolView = newSelected;
        if (newSelected != null) {

            activeToolView = newSelected;

            ViewGroup tabContent = (ViewGroup) newSelected;

            ViewGroup root = (ViewGroup) tabContent.getChildAt(0);
            ImageView icon = (ImageView) root.getChildAt(0);
            icon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));
            ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();
            iconLayoutParams.width = dpToPx(32, activity);
            iconLayoutParams.height = dpToPx(32, activity);
            icon.setLayoutParams(iconLayoutParams);
            ViewGroup.LayoutParams layoutParams = newSelected
                    .getLayoutParams();
            layoutParams.width = dpToPx(60, activity);
            newSelected.setLayoutParams(layoutParams);


        }
    }

    /**
     * Swaps bottom panels: any faded-in sub-panel (state 2) is faded out first, then the old panel
     * slides down and is hidden, and the new one is shown and slides up. panelState ends as
     * nextState; for example switchPanel(null, activePanel, 0) from onBackPressed returns to the
     * bare toolbar.
     */
    public void switchPanel(View newPanel, View oldPanel, int nextState) {

        // restorePanel with a null panel leaves panelState at 1 before it is overwritten below.
        if (panelState == 2) {
            restorePanel(null,
                    activeView,
                    1);
        }
        panelState = nextState;
        // The old panel is set to GONE right after its animation starts.
        if (oldPanel != null) {
            oldPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.bottomdown));
            oldPanel.setVisibility(View.GONE);
        }

        activePanel = newPanel;
        if (newPanel != null) {
            newPanel.setVisibility(View.VISIBLE);
            newPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.bottomup));
        }
    }

    /**
     * Adds a new ClipArtView on top of the sticker layer with a fresh id and its own action and
     * click listeners; existing stickers are left as they are.
     */
    public void addClipArt(FontUtils.ClipArtEntity clipArtEntity) {
        ClipArtView clipArtView = new ClipArtView(activity, artLoader);
        clipArtView.setClipArtEntity(clipArtEntity);

        // Ids come from the shared counter, so stickers and text views never share an id.
        viewIdCounter++;
        clipArtView.setId(viewIdCounter);
        addStickerLayout.addView(clipArtView);
        clipArtView.setOnClipArtListner(new ViewActionListener(this));
        clipArtView.setOnClickListener(new BringToFrontClickListener(this, clipArtView));
    }

    /**
     * Adds a new text view on the sticker layer after hiding the controls of every existing
     * sticker, and records its id as selectedClipId. Full opacity is set on both the text and the
     * layer.
     */
    public void addTextArt(FontUtils.TextArtEntity textArtEntity) {
        // clearClipArts sets selectedClipId to -1, which is then replaced by the new view's id at
        // the end.
        clearClipArts();
        textOverlayView = new StickerFrame(activity, artLoader);
        textOverlayView.setTextArtEntity(textArtEntity);
        textOverlayView.setTextAlpha(1f);
        viewIdCounter++;
        textOverlayView.setId(viewIdCounter);
        addStickerLayout.addView(textOverlayView);
        addStickerLayout.setAlpha(1f);
        textOverlayView.setOnClickListener(new TextSelectClickListener(this));
        // The counter has just been incremented, so this equals the new view's id.
        selectedClipId = viewIdCounter;
    }

    /**
     * Posting to the UI thread lets this be called from background threads.
     */
    public void showMessage(String message) {
        runOnUiThread(new ShowToastRunnable(this, message));
    }

    /**
     * Exactly one of backIcon and closeIcon is visible after this call; both lead to the same back
     * handling.
     */
    public void setTitleAndNav(String title, boolean showCloseIcon) {
        titleLabel.setText(title);
        if (showCloseIcon) {
            backIcon.setVisibility(View.GONE);
            closeIcon.setVisibility(View.VISIBLE);
        } else {
            closeIcon.setVisibility(View.GONE);
            backIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades a sub-panel in over 500 ms, records it as activeView and sets panelState to 2.
     */
    public void alphaAnimation(View panel) {
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
            AnimationSet animation = null;
            animation = new AnimationSet(true);
            AlphaAnimation fadeOut = new AlphaAnimation(0.0f, 1.0f);
            fadeOut.setDuration(500);
            animation.addAnimation(fadeOut);
            panel.startAnimation(animation);
            activeView = panel;
            panelState = 2;
        }
    }

    /**
     * Starts a 500 ms fade-out, hides the panel at once, sets panelState to 1 and clears
     * previousView.
     */
    public void alphaanimationreverse(View panel) {
        if (panel != null) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(500);
            panel.startAnimation(fadeOut);
            panel.setVisibility(View.GONE);
            panelState = 1;
            previousView = null;
        }
    }

    /**
     * Same null and zero-size handling as showImage, but always draws into gestureView whatever
     * maskShape holds.
     */
    public void showGestureImage(Bitmap bitmap, boolean isSaved) {

        if (bitmap == null) {
            bitmap = sourceBitmap;
            appliedBitmap = bitmap;
        }

        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0)
            return;
        gestureView.setImageBitmap(bitmap);
    }

    /**
     * Replaces one sub-panel with another. Since panelState is set first and the fade helpers
     * overwrite it, the final value is 2 when panel is non-null, otherwise 1 when activeViewt is
     * non-null, otherwise nextState.
     */
    public void restorePanel(View panel, View activeViewt, int nextState) {
        panelState = nextState;
        if (activeViewt != null) {
            alphaanimationreverse(activeViewt);
        }
        activeView = panel;
        previousView = panel;
        if (panel != null) {
            alphaAnimation(panel);
        }

    }

    /**
     * Fits the bitmap inside mainLayout while keeping its aspect ratio, storing the fitted size in
     * screenWidth and screenHeight. For a 1080x1500 layout (ratio 0.72) and a 4000x3000 image
     * (ratio 1.33), the width wins: screenWidth 1080 and screenHeight 1080 * 3000 / 4000 = 810.
     */
    public void computeDisplaySize(Bitmap bitmap) {
        if (bitmap == null)
            return;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        float aspectRatioImage = imageWidth * 1.0f / imageHeight;
        float aspectRatioLayout = mainLayout.getWidth() * 1.0f / mainLayout.getHeight();
        // A layout wider in shape than the image is limited by height; the integer products are
        // truncated.
        if (aspectRatioLayout > aspectRatioImage) {
            screenHeight = mainLayout.getHeight();
            screenWidth = screenHeight * bitmap.getWidth() / bitmap.getHeight();
        } else {
            screenWidth = mainLayout.getWidth();
            screenHeight = screenWidth * bitmap.getHeight() / bitmap.getWidth();
        }
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                screenWidth, screenHeight);
        relParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    }

    /**
     * Renders lightBitmap through an opacity filter chosen by level: 1 to 6 give 0.2, 0.4, 0.6,
     * 0.8, 0.9 and 1.0, and any other level adds no filter to the group. The group also replaces
     * gpuFilter.
     */
    public Bitmap applyFilterLevel(int filterLevel) {

        GPUImageFilterGroup gp = new GPUImageFilterGroup();
        GPUImageOpacityFilter alphaFilter = new GPUImageOpacityFilter();

        // The steps are 0.2 wide until level 4, then 0.1 for levels 5 and 6.
        switch (filterLevel) {
            case 1:
                alphaFilter.setOpacity(0.2f);
                gp.addFilter(alphaFilter);
                break;
            case 2:
                alphaFilter.setOpacity(0.4f);
                gp.addFilter(alphaFilter);
                break;
            case 3:
                alphaFilter.setOpacity(0.6f);
                gp.addFilter(alphaFilter);
                break;
            case 4:
                alphaFilter.setOpacity(0.8f);
                gp.addFilter(alphaFilter);
                break;
            case 5:
                alphaFilter.setOpacity(0.9f);
                gp.addFilter(alphaFilter);
                break;
            case 6:
                alphaFilter.setOpacity(1.0f);
                gp.addFilter(alphaFilter);
                break;

            default:
                break;
        }
        GPUImage bitmapToOperate = new GPUImage(activity);
        gpuFilter = gp;
        bitmapToOperate.setImage(lightBitmap);
        bitmapToOperate.setFilter(gpuFilter);
        bitmapToOperate.requestRender();
        Bitmap filteredImage = bitmapToOperate.getBitmapWithFilterApplied();
        return filteredImage;
    }

    /**
     * Renders overlayBitmap through a Gaussian blur whose size is 20 times (level - 1): level 1
     * gives 0, level 6 gives 100, and any other level keeps 0. The blur filter also replaces
     * gpuFilter.
     */
    public Bitmap applyBlurLevel(int blurLevel) {

        GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter(0.0f);

        switch (blurLevel) {
            case 1:
                blurFilter.setBlurSize(0.0f);
                break;
            case 2:
                blurFilter.setBlurSize(20.0f);
                break;
            case 3:
                blurFilter.setBlurSize(40.0f);
                break;
            case 4:
                blurFilter.setBlurSize(60.0f);
                break;
            case 5:
                blurFilter.setBlurSize(80.0f);
                break;
            case 6:
                blurFilter.setBlurSize(100.0f);
                break;

            default:
                break;
        }
        GPUImage bitmapToOperate = new GPUImage(activity);
        gpuFilter = blurFilter;
        bitmapToOperate.setImage(overlayBitmap);
        bitmapToOperate.setFilter(gpuFilter);
        bitmapToOperate.requestRender();
        Bitmap blurredImage = bitmapToOperate.getBitmapWithFilterApplied();
        return blurredImage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 24) {
                Uri txtOverlayUri = data.getData();
                if (txtOverlayUri.toString().contains("content"))
                    imageLoader.loadImageSync(txtOverlayUri.toString(), imageOptions8888);
                else
                    imageLoader.loadImageSync("file://" + txtOverlayUri.toString(),
                            imageOptions8888);


            }
        }
    }

    @Override
    public void onBackPressed() {
        if (panelState == 0) {
            new AlertDialog.Builder(this.activity)
                    .setTitle(getString(R.string.alert))
                    .setMessage(getString(R.string.discardchanges))
                    .setPositiveButton("Yes",
                            new EditDialogFinishListener(this))
                    .setNegativeButton("No",
                            new EditDialogIgnoreListener(this))
                    .create().show();
        } else if (panelState == 1) {
            if (frameLayout.getVisibility() == View.VISIBLE) {

            } else if (fxLayout.getVisibility() == View.VISIBLE) {

            }
            setTitleAndNav(getString(R.string.editor),
                    false);
            highlightTab(null, activeToolView);
            switchPanel(null, activePanel, 0);

        } else if (panelState == 2) {
            // alphaanimationreverse drops panelState to 1, so the next back press closes the tool
            // panel.
            alphaanimationreverse(activeView);

            resetTextIcons();
            clearClipArts();
            activeView = null;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_editor);

        // The paint alphas are set here, before any other use in this class.
        overlayPaint = new Paint();
        overlayPaint.setAlpha(190);
        shadowPaint = new Paint();
        shadowPaint.setAlpha(120);


        adHelper = new InterstitialAdManager(this);

        setupAds(this, 0, null);
        interstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd2.setAdUnitId(new String(Base64.decode("Y2EtYXBwLXB1Yi0zNTQwMTIzOTQ1MzQ4MTQ0LzQyMTIyNTY0MTk=", 0)));
        interstitialAd2.loadAd(new AdRequest.Builder().build());

        // Universal Image Loader must be initialised before loadImageSync is called, which
        // ApplyEffectTask and onActivityResult do.
        imageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
        bindViews();
        // Runs after bindViews, which is where sourceBitmap is loaded.
        moveImage.setImageBitmap(sourceBitmap);
        opacitySeekBar.setOnSeekChangeListener(new LightSeekBarListener(this));
        overlaySeekBar.setOnSeekChangeListener(new OverlaySeekBarListener(this));
        moveImage.setOnTouchListener(new EditTouchListener(this));
        gestureView.setOnTouchListener(new EditViewTouchListener(this));


        // Each menu flag string must be exactly "true" to keep its toolbar button; any other value
        // removes the button from bottomLayout.
        if (!getString(R.string.flag_menu_texture).equals("true"))
            bottomLayout.removeView(textureRelLayout);

        if (!getString(R.string.flag_menu_overlay).equals("true"))
            bottomLayout.removeView(overlaysRelLayout);

        if (!getString(R.string.flag_insta).equals("true"))
            bottomLayout.removeView(instaLayout);

        if (!getString(R.string.flag_smooth).equals("true"))
            bottomLayout.removeView(smoothRelLayout);
        if (!getString(R.string.flag_menu_frame).equals("true"))
            bottomLayout.removeView(frameRelLayout);
        if (!getString(R.string.flag_menu_blur_oval).equals("true"))
            bottomLayout.removeView(blurCircleLayout);
        if (!getString(R.string.flag_menu_blur_rect).equals("true"))
            bottomLayout.removeView(blurRectLayout);


        try {
            skinSmoother = AmniXSkinSmooth.getInstance();
        } catch (UnsatisfiedLinkError e) {
            // the native smoothing library is missing, so the smooth tool is hidden
            bottomLayout.removeView(smoothRelLayout);
        }


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdBaseActivity.adMode = 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds the focus preview: the sharp filtered image (or sourceBitmap) at the bottom, and on
     * top the blurred copy whose circle has been cleared, so only the circle shows the sharp
     * image. The result is shown through showImage and savedFlag is set, so later effect runs
     * rebuild it.
     */
    public void buildPreviewOutput() {

        eraserBitmap = createEraserBitmap(touchX, touchY);
        // Sized to sourceBitmap, so a larger filteredBitmap is clipped at the right and bottom.
        savedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(savedBitmap);

        // The sharp layer has to be drawn first so it shows through the transparent circle of the
        // layer above.
        canvas.drawBitmap(filteredBitmap == null ? sourceBitmap
                : filteredBitmap, 0, 0, null);
        canvas.drawBitmap(eraserBitmap, 0, 0, null);

        showImage(savedBitmap, true);

        // Once set, nothing in this class clears savedFlag.
        savedFlag = true;
    }

    /**
     * Hides the sticker grid, resets selectedClipId to -1 and hides the controls of every
     * ClipArtView and StickerFrame child; other children of the sticker layer are not touched.
     */
    public void clearClipArts() {
        stickerGrid.setVisibility(View.GONE);
        selectedClipId = -1;
        int childCount = addStickerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = addStickerLayout.getChildAt(i);
            if (childView instanceof ClipArtView) {
                ((ClipArtView) childView).hideControls();

            } else if (childView instanceof StickerFrame) {
                ((StickerFrame) childView).hideControls();
            }
        }
    }


    /**
     * Checks the panels in a fixed order and returns the first visible one, or null if none is;
     * when two are visible, the earlier check wins.
     */
    public View getVisiblePanel() {
        if (fontList.getVisibility() == View.VISIBLE) {
            return fontList;
        } else if (textColorPanel.getVisibility() == View.VISIBLE) {
            return textColorPanel;
        } else if (alignmentLayout.getVisibility() == View.VISIBLE) {
            return alignmentLayout;
        } else if (lightList.getVisibility() == View.VISIBLE) {
            return lightList;
        } else if (overlayList.getVisibility() == View.VISIBLE) {
            return overlayList;
        } else if (filterSeekLayout.getVisibility() == View.VISIBLE) {
            return filterSeekLayout;
        }
        return null;
    }

    /**
     * Restores the four text tool icons and tints them and their labels light grey, undoing any
     * selection highlight.
     */
    public void resetTextIcons() {
        addTextIcon.setImageResource(R.drawable.ic_format_color_text_black_24dp);
        textColorIcon.setImageResource(R.drawable.ic_border_color_black_24dp);
        textBgColorIcon.setImageResource(R.drawable.ic_format_color_fill_black_24dp);
        textAlignIcon.setImageResource(R.drawable.ic_format_align_center_white_24dp);
        addTextIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorlightGray));
        textColorIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorlightGray));
        textBgColorIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorlightGray));
        textAlignIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorlightGray));

        addTextLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorlightGray));
        textColorLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorlightGray));
        textBgColorLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorlightGray));
        textAlignLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorlightGray));

    }

    /**
     * Tints all five blur size icons and their labels light grey, clearing any highlighted size.
     */
    public void resetOvalIcons() {
        ovalXsIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorlightGray));
        ovalSmallIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorlightGray));
        ovalMediumIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorlightGray));
        ovalLargeIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorlightGray));
        ovalResetIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorlightGray));

        ovalXsLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorlightGray));
        ovalSmallLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorlightGray));
        ovalMediumLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorlightGray));
        ovalLargeLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorlightGray));
        ovalResetLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorlightGray));

    }


    /**
     * Applies the current tool choices. onPreExecute, on the UI thread, loads and scales the
     * light, overlay and frame assets and the filter config; doInBackground only copies
     * appliedBitmap; onPostExecute, also on the UI thread, runs composeResult, rebuilds the focus
     * preview if one exists and shows the result.
     */
    class ApplyEffectTask extends AsyncTask<Void, Void, Void> {

        Bitmap currentBitmap;

        @Override
        public Void doInBackground(Void... arg0) {
            currentBitmap = appliedBitmap;
            return null;
        }

        /**
         * Picks the input as overrideBitmap, else appliedBitmap, else sourceBitmap; composeResult
         * also switches to overrideBitmap when it is set, so that choice holds either way.
         */
        @Override
        public void onPostExecute(Void result) {

            super.onPostExecute(result);
            Bitmap workBitmap = sourceBitmap;

            if (overrideBitmap != null || appliedBitmap != null) {
                if (overrideBitmap != null)
                    workBitmap = overrideBitmap;
                else if (appliedBitmap != null)
                    workBitmap = appliedBitmap;
                filteredBitmap = composeResult(lightBitmap, overlayBitmap,
                        adjustFilter, workBitmap);

            } else {

                filteredBitmap = composeResult(lightBitmap, overlayBitmap,
                        adjustFilter, sourceBitmap);
            }
            // Rebuilds savedBitmap from the new filteredBitmap so the focus preview shows the
            // latest effects.
            if (savedFlag) {

                buildPreviewOutput();
            }

            showImage(savedFlag ? savedBitmap : filteredBitmap, true);

            // progressDialog was created in onPreExecute; the null check also covers a dialog that
            // was dismissed elsewhere.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The asset scaling below needs sourceBitmap's size, so it is reloaded if a previous
            // step cleared it.
            if (sourceBitmap == null) {
                sourceBitmap = getLastBitmap();
            }

            progressDialog = ProgressDialog.show(activity, "",
                    "Applying Effect...");

            // Light assets are loaded by name from the asset folder, then scaled without filtering
            // to sourceBitmap's size so the blend filter gets inputs of matching size.
            if (lightIndex != 0) {
                lightBitmap = imageLoader.loadImageSync("assets://"
                        + getString(R.string.lightimgpath) + "/"
                        + lightNames[lightIndex]);

                if (lightBitmap != null) {

                    lightBitmap = Bitmap.createScaledBitmap(lightBitmap,
                            sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(), false);
                }

                // The switch has no default, so strengths outside 1 to 6 keep the scaled asset at
                // full opacity.
                if (lightStrength != 0 && lightBitmap != null) {
                    switch (lightStrength) {
                        case 1:
                            lightBitmap = withAlpha(lightBitmap, 20);
                            break;
                        case 2:
                            lightBitmap = withAlpha(lightBitmap, 100);
                            break;
                        case 3:
                            lightBitmap = withAlpha(lightBitmap, 170);
                            break;
                        case 4:
                            lightBitmap = withAlpha(lightBitmap, 200);
                            break;
                        case 5:
                            lightBitmap = withAlpha(lightBitmap, 225);
                            break;
                        case 6:
                            lightBitmap = withAlpha(lightBitmap, 255);
                            break;

                    }
                }
            }

            // Overlay assets follow the same load, scale and strength steps as the light assets,
            // using overlayStrength.
            if (overlayIndex != 0) {
                overlayBitmap = imageLoader.loadImageSync("assets://"
                        + getString(R.string.overlayimgpath) + "/"
                        + overlayNames[overlayIndex]);

                if (overlayBitmap != null) {

                    overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap,
                            sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(), false);
                }

                if (overlayStrength != 0 && overlayBitmap != null) {
                    switch (overlayStrength) {
                        case 1:
                            overlayBitmap = withAlpha(overlayBitmap, 20);
                            break;
                        case 2:
                            overlayBitmap = withAlpha(overlayBitmap, 100);
                            break;
                        case 3:
                            overlayBitmap = withAlpha(overlayBitmap, 170);
                            break;
                        case 4:
                            overlayBitmap = withAlpha(overlayBitmap, 200);
                            break;
                        case 5:
                            overlayBitmap = withAlpha(overlayBitmap, 225);
                            break;
                        case 6:
                            overlayBitmap = withAlpha(overlayBitmap, 255);
                            break;

                    }
                }
            }



            // The frame is stretched to sourceBitmap's size so composeResult can draw it at 0,0
            // over the whole image.
            if (frameIndex != 0) {
                frameBitmap = imageLoader.loadImageSync("assets://"
                        + getString(R.string.frameimgpath) + "/"
                        + frameNames[frameIndex]);

                if (frameBitmap != null) {

                    frameBitmap = Bitmap.createScaledBitmap(frameBitmap,
                            sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(), false);
                }

            }

            // The config file is read from the "config/" asset folder by the name listed at
            // filterIndex.
            if (filterIndex != 0) {
                adjustFilter = new FilterConfigLoader(
                        activity, "config/"
                        + filterConfigs[filterIndex]).load();
            }

        }

    }

    /**
     * Lists the asset folders in doInBackground and builds the list adapters from them on the UI
     * thread in onPostExecute. onPreExecute first posts an image update so the starting bitmap is
     * shown while the listing runs.
     */
    class LoadAssetsTask extends AsyncTask<Void, Void, Void> {
        private LoadAssetsTask() {
        }

        /**
         * EditRunnable is posted to the UI thread before the listing starts, so it can run while
         * these lists are still being filled.
         */
        @Override
        public Void doInBackground(Void... params) {

            if (sourceBitmap != null) {
                runOnUiThread(new EditRunnable(this));
            }
            // One try block covers every list call, so a failure in one leaves that array and all
            // later ones null.
            try {
                stickerList1 = getAssets().list(
                        getString(R.string.sticker_1));
                stickerList2 = getAssets().list(
                        getString(R.string.sticker_2));
                stickerList3 = getAssets().list(
                        getString(R.string.sticker_3));
                stickerList4 = getAssets().list(
                        getString(R.string.sticker_4));
                stickerList5 = getAssets().list(
                        getString(R.string.sticker_5));
                stickerList6 = getAssets().list(
                        getString(R.string.sticker_6));
                stickerList7 = getAssets().list(
                        getString(R.string.sticker_7));
                stickerList8 = getAssets().list(
                        getString(R.string.sticker_8));
                stickerList9 = getAssets().list(
                        getString(R.string.sticker_9));
                backgroundNames = getAssets().list(
                        getString(R.string.backgroundimgpath));
                frameNames = getAssets().list(
                        getString(R.string.frameimgpath));
                fxNames = getAssets().list(
                        getString(R.string.fximgpath));
                lookupNames = getAssets().list(
                        getString(R.string.lookupimgpath));
                filterConfigs = getAssets().list(
                        getString(R.string.filterconfigpath));
                fontNames = getAssets().list(
                        getString(R.string.fontfilepath));
                stickerCategoryNames = getAssets().list(
                        getString(R.string.stickercatimgpath));
                cropNames = getAssets().list(
                        getString(R.string.cropimgpath));
                textureNames = getAssets().list(
                        getString(R.string.textureimgpath));
                lightNames = getAssets().list(
                        getString(R.string.lightimgpath));
                overlayNames = getAssets().list(
                        getString(R.string.overlayimgpath));
                toolNames = getAssets().list(
                        getString(R.string.outilspath));
                textureMenuNames = getAssets().list(
                        getString(R.string.texture_menupath));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Every array passed to Arrays.asList here must be non-null, or building the adapter
         * throws; the light and overlay adapters are filled before their lists get them.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            stickerCategoryAdapter = new StickerCategoryAdapter(
                    activity, Arrays.asList(stickerCategoryNames),
                    "sticker", R.color.textLightIndigo);
            stickerCategoryList.setAdapter(stickerCategoryAdapter);
            bgColorAdapter = new BgColorAdapter(activity);
            frameAdapter = new FrameAdapter(activity);
            frameAdapter.setFolder(getString(R.string.framethumbimgpath));
            frameAdapter.setItems(Arrays.asList(frameNames));
            frameList.setAdapter(frameAdapter);
            fxAdapter = new FxAdapter(activity);
            fxAdapter.setFolder(getString(R.string.fximgpath));
            fxAdapter.setItems(Arrays.asList(fxNames));
            fxList.setAdapter(fxAdapter);
            fontAdapter = new FontAdapter(activity, fontNames);
            fontList.setAdapter(fontAdapter);
            lightAdapter = new LightAdapter(activity);
            lightAdapter.setFolder(getString(R.string.lightimgpath));
            lightAdapter.setItems(Arrays.asList(lightNames));
            overlayAdapter = new OverlayAdapter(activity);
            overlayAdapter.setFolder(getString(R.string.overlayimgpath));
            overlayAdapter.setItems(Arrays.asList(overlayNames));
            lightList.setAdapter(lightAdapter);
            overlayList.setAdapter(overlayAdapter);
            GPUImage starterEffectHelper = new GPUImage(
                    activity);

            starterEffectHelper.setImage(sourceBitmap);

            starterEffectHelper.setFilter(new GPUImageBoxBlurFilter(5.5f));
            starterEffectHelper.requestRender();
            starterEffectHelper.getBitmapWithFilterApplied();
        }

        /**
         * Runs on the UI thread before the listing starts, posting the starting bitmap with
         * isShowImage set to true.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            postImageUpdate(sourceBitmap,
                    false, false, true);
        }
    }

    /**
     * Saves a capture of resizeLayout, taken on the UI thread in onPreExecute. progressDialog is
     * created there too, and both callbacks below rely on that.
     */
    class SaveImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Captured on the UI thread in onPreExecute and written out from the background thread.
         */
        Bitmap capture;

        /**
         * Saving runs off the UI thread; the progress dialog stays up until onPostExecute.
         */
        @Override
        public Void doInBackground(Void... arg0) {
            cameraHelper.saveBitmap(capture, adHelper);

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (progressDialog.isShowing()) {

                progressDialog.dismiss();

            }

        }

        /**
         * Dismisses the dialog and shows the saved message string.
         */
        @Override
        public void onCancelled() {
            super.onCancelled();

            if (progressDialog.isShowing()) {

                progressDialog.dismiss();

            }

            showMessage(getString(R.string.saved));
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(activity,
                    getString(R.string.pleasewait) + "...",
                    getString(R.string.savingimage) + "...");
            // Sticker controls are hidden before the capture, so their handles are not part of the
            // saved picture.
            clearClipArts();
            capture = cameraHelper.captureView(resizeLayout);
        }

    }
}
