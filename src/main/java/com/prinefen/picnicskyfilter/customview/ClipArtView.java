/*
 * Shows one sticker image in a RelativeLayout with six control buttons, and mirrors every visual
 * change into a FontUtils.ClipArtEntity that stores its layout params, rotation, flip, colour and
 * bitmap. setClipArtEntity must come before the layout, flip, rotate, colour and image setters,
 * since each of them writes to clipArtEntity. setClipArtEntity reuses stored layout params when
 * they exist. Otherwise it derives them from the entity's left, top, width and height through
 * sizeConverter, padded by 12dp. It then loads the image, either the entity's bitmap or an
 * ImageLoader fetch, and replays the stored rotation and flip. The constructor attaches the drag,
 * resize, rotate, close, edit and flip listeners and starts with all controls hidden.
 */
package com.prinefen.picnicskyfilter.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.prinefen.picnicskyfilter.R;
import com.prinefen.picnicskyfilter.utils.DimensionConverter;
import com.prinefen.picnicskyfilter.utils.FontUtils;

import java.io.Serializable;

public class ClipArtView extends RelativeLayout implements Serializable {

    Context context;
    int baseHeight;
    int baseWidth;
    DimensionConverter sizeConverter;
    int startX, startY;
    int offsetX, offsetY;
    ImageView imageView;
    RelativeLayout container;
    /** The parent the sticker is moved in; DragTouchListener and RotateTouchListener set it. */
    RelativeLayout frame;
    DisplayImageOptions displayOptions;
    public LayoutInflater inflater;
    RelativeLayout top;
    public FontUtils.ClipArtEntity clipArtEntity;
    Button closeButton;
    Button rotateButton;
    Button zoomButton;
    Button editButton;
    Button flipButton;
    Button outlineButton;
    float scale;
    int startWidth, startHeight;
    boolean frozen = false;

    @SuppressLint("ClickableViewAccessibility")
    public ClipArtView(Context context, DimensionConverter sizeConverter) {
        super(context);

        this.context = context;
        this.sizeConverter = sizeConverter;

        // container is this view itself, so the layout, rotation and invalidate calls made through
        // it act on the whole sticker, buttons included.
        container = this;

        // Caches loads in memory and on disk, honours EXIF orientation, shows ic_loading while
        // waiting, and decodes to ARGB_8888 so transparency survives.
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        displayOptionsBuilder.considerExifParams(true);
        displayOptionsBuilder.showImageOnLoading(ContextCompat.getDrawable(context, R.drawable.ic_loading));
        displayOptionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);

        displayOptions = displayOptionsBuilder.build();

        startX = 0;
        startY = 0;
        offsetX = 0;
        offsetY = 0;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clipart, this, true);

        imageView = (ImageView) findViewById(R.id.stikerimage);
        // The tag holds the last colour applied; 0 until setColor stores the chosen colour int
        // here.
        imageView.setTag(0);

        closeButton = (Button) findViewById(R.id.close);
        rotateButton = (Button) findViewById(R.id.rotate);
        zoomButton = (Button) findViewById(R.id.zoom);
        editButton = (Button) findViewById(R.id.edit);
        flipButton = (Button) findViewById(R.id.flip);
        outlineButton = (Button) findViewById(R.id.outring);

        imageView.setOnTouchListener(new DragTouchListener(this, context));

        zoomButton.setOnTouchListener(new ResizeTouchListener(this));

        rotateButton.setOnTouchListener(new RotateTouchListener(this));

        closeButton.setOnClickListener(new StickerClickForwarder(this));

        editButton.setOnClickListener(new ColorDialogClickListener(this, context));

        flipButton.setOnClickListener(new ActionClickListener(this));

        hideControls();
    }

    /**
     * The padded box is stored in the entity as the same params object, so a later
     * setClipArtEntity can restore it through setParams.
     */
    private void applyLayout(int width, int height, int left, int top, float margin) {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = height;
        params.leftMargin = left;
        params.topMargin = top;
        // Right and bottom margins are the negated padding, e.g. a 24px margin gives -24.
        params.bottomMargin = params.rightMargin = (int) -margin;

        container.setLayoutParams(params);
        container.invalidate();

        clipArtEntity.setLayoutParams(params);
    }

    /**
     * Mirrors by swapping rotationY between 0 and 180; any value other than exactly 180 goes to
     * 180. The entity's flip flag is toggled in the same call so the two stay in step.
     */
    public void flipImage() {
        if (imageView.getRotationY() == 180.0f)
            imageView.setRotationY(0.0f);
        else imageView.setRotationY(180.0f);

        clipArtEntity.toggleFlip();
    }

    public FontUtils.ClipArtEntity getClipArtEntity() {
        return clipArtEntity;
    }

    /**
     * Maps alpha 0..1 to 0..255 with rounding, e.g. 0.5 gives 127.5, which rounds to 128.
     */
    public int getImageOpacity() {
        return Math.round((imageView.getAlpha())*255f);
    }

    public float getOpacity() {
        return imageView.getAlpha();
    }

    /**
     * A bitmap already held by the entity is shown stretched to the view (FIT_XY). Otherwise
     * ImageLoader fetches the entity's URI with displayOptions, and ImageLoadListener handles the
     * result.
     */
    private void loadImage() {
        Bitmap bitmap = clipArtEntity.getBitmap(context);
        if (bitmap != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            showBitmap(bitmap);
        } else {
            ImageLoader.getInstance()
                    .loadImage(clipArtEntity.getImageUri(), displayOptions, new ImageLoadListener(this));
        }
    }

    public void setClipArtEntity(FontUtils.ClipArtEntity clipArtEntity) {
        this.clipArtEntity = clipArtEntity;
        if (this.clipArtEntity.getLayoutParams() != null) {
            setParams(this.clipArtEntity.getLayoutParams());
        } else {
            Log.d("AddClipArt", "From height width");
            // 12dp in pixels; at a display density of 2.0 this is 24.
            float margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

            float left = clipArtEntity.getLeft();
            float top = clipArtEntity.getTop();
            float width = clipArtEntity.getWidth();
            float height = clipArtEntity.getHeight();

            // Stored coordinates and sizes are in the entity's own space; sizeConverter maps them
            // onto this screen.
            float left1 = this.sizeConverter.scaleX(left);
            float top1 = this.sizeConverter.scaleY(top);

            width = this.sizeConverter.scaleX(width);

            height = this.sizeConverter.scaleY(height);

            // The margin is added on every side. Example: a scaled width of 100 and left of 50
            // with a 24px margin give a width of 148 and a left of 26, so the image area keeps its
            // place. The int casts truncate.
            width += 2 * margin;
            height += 2 * margin;

            left = left1 - margin;
            top = top1 - margin;

            applyLayout((int) width, (int) height, (int) left, (int) top, margin);

        }

        loadImage();
        // rotateImage writes the same angle back into the entity, so replaying it leaves the
        // stored rotation unchanged.
        rotateImage(this.clipArtEntity.getRotation());

        // The flip call below toggles the stored state again, so reset it first
        if (this.clipArtEntity.isFlipped()) {
            this.clipArtEntity.toggleFlip();
            flipImage();
        }
    }

    private void setParams(LayoutParams layoutParams) {
        container.setLayoutParams(layoutParams);
        container.invalidate();

        clipArtEntity.setLayoutParams(layoutParams);
    }

    public void setColor(int color) {
        // Clearing first keeps filters from stacking across calls.
        imageView.getDrawable().setColorFilter(null);
        // Turns the image to grayscale and shifts it towards the chosen colour
        imageView.getDrawable().setColorFilter(
                new ColorMatrixColorFilter(new float[]{0.33f, 0.33f, 0.33f, 0, Color.red(color), 0.33f, 0.33f, 0.33f, 0, Color.green(color), 0.33f, 0.33f, 0.33f, 0, Color.blue(color), 0f, 0f, 0f, 1, 0}));
        imageView.setTag(color);

        // Fires this view's long-click handling after a change, as setImage does.
        container.performLongClick();

        // The entity keeps the colour as converted by sizeConverter, not the raw int.
        clipArtEntity.setColor(this.sizeConverter.convertColor(color));
    }

    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        setColor(Color.parseColor(color));
    }

    public void setFreeze(boolean freeze) {
        this.frozen = freeze;
    }

    public void setImage(Bitmap bitmap) {
        // The bitmap is stored in the entity first, so a later setClipArtEntity finds it and shows
        // it without a download.
        clipArtEntity.setBitmap(context, bitmap);
        showBitmap(bitmap);

        container.performLongClick();
    }

    public void setOnClipArtListner(ClipArtListener fontTextViewListener) {
        this.clipArtListener = fontTextViewListener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void showBitmap(Bitmap bitmap) {
        // The bitmap is not applied at once: a BitmapLayoutRunnable is posted to the calling
        // thread's looper to run 500 ms later. Each call posts its own runnable, so quick repeated
        // calls queue several.
        Handler h = new Handler();
        h.postDelayed(new BitmapLayoutRunnable(this, bitmap), 500L);
    }

    public void showControls() {
        closeButton.setVisibility(VISIBLE);
        rotateButton.setVisibility(VISIBLE);
        zoomButton.setVisibility(VISIBLE);
        editButton.setVisibility(VISIBLE);
        flipButton.setVisibility(VISIBLE);
        outlineButton.setVisibility(VISIBLE);
    }

    public void hideControls() {
        closeButton.setVisibility(INVISIBLE);
        rotateButton.setVisibility(INVISIBLE);
        zoomButton.setVisibility(INVISIBLE);
        editButton.setVisibility(INVISIBLE);
        flipButton.setVisibility(INVISIBLE);
        outlineButton.setVisibility(INVISIBLE);
    }
    /**
     * Rotates the whole container, controls included, in degrees on a hardware layer, and records
     * the angle in the entity.
     */
    public void rotateImage(float f) {
        container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        container.setRotation(f);
        container.invalidate();

        clipArtEntity.setRotation(f);
    }

    /**
     * Callbacks for a tap on the sticker and for an edit carrying a string; clipArtListener may be
     * null until setOnClipArtListner assigns it.
     */
    public interface ClipArtListener{
        void onClipArtClick(View view);

        void onClipArtEdit(String str, View view);
    }

    public ClipArtListener clipArtListener;


}
