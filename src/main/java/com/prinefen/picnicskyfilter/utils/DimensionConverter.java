/*
 * Converts sticker boxes stored as fractions into pixels of the picture area. When given an
 * Activity, convert also keeps the sticker layer view. getImageSize prefers that view's live size
 * once it has a width and otherwise falls back to the measured imageSize; scaleX and scaleY
 * multiply by that size.
 */
package com.prinefen.picnicskyfilter.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.prinefen.picnicskyfilter.R;

/**
 * Maps a sticker's box between the picture area and the screen. A box is kept as fractions of the
 * picture area (0..1 on each axis), so the same box fits any picture ratio; scaleX and scaleY turn
 * those fractions into screen pixels of the picture area, where stickers are laid out.
 */
public class DimensionConverter {
    final int layoutWidth;
    final int layoutHeight;
    final int imageWidth;
    final int imageHeight;
    /**
     * Null when convert was given a context that is not an Activity; then only the measured sizes
     * are used.
     */
    View pictureArea;

    DimensionConverter(int layoutWidth, int layoutHeight, int imageWidth, int imageHeight) {
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * layoutSize is the editing area on screen (width, height) and imageSize the picture area
     * inside it, both in pixels.
     */
    public static DimensionConverter convert(Context context, int[] layoutSize, int[] imageSize) {
        DimensionConverter converter = new DimensionConverter(layoutSize[0], layoutSize[1], imageSize[0], imageSize[1]);
        // The editor measures the picture area before its new size is laid out, so the sticker
        // layer's own size, when laid out, is read at the time a sticker is placed.
        converter.pictureArea = context instanceof Activity ? ((Activity) context).findViewById(R.id.rl_add_sticker) : null;
        return converter;
    }

    /**
     * A horizontal fraction of the picture area in pixels: 0.25 of a 1080 px wide area is 270.
     */
    public float scaleX(float x) {
        // Each call reads the size again, so results change once the layer has been laid out.
        return x * getImageSize()[0];
    }

    /**
     * A vertical fraction of the picture area in pixels.
     */
    public float scaleY(float y) {
        return y * getImageSize()[1];
    }

    /**
     * The shorter side of the editing area; sticker sizes are limited relative to it.
     */
    public int getBaseSize() {
        // Uses the editing area, not the picture area: a 1080 x 1920 layout gives 1080.
        return Math.min(layoutWidth, layoutHeight);
    }

    /**
     * The picture area's size in pixels (width, height).
     */
    public int[] getImageSize() {
        // A zero width means the layer has not been laid out yet. In that case both measured sizes
        // are used together, so live and measured values are never mixed.
        if (pictureArea != null && pictureArea.getWidth() > 0) {
            return new int[]{pictureArea.getWidth(), pictureArea.getHeight()};
        }
        return new int[]{imageWidth, imageHeight};
    }

    /**
     * The colour as a sticker stores it: fully opaque, since stickers are tinted by colour only.
     * Converting twice gives the same value.
     */
    public int convertColor(int color) {
        // Alpha is dropped: 0x80FF0000 becomes 0xFFFF0000.
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }
}
