/*
 * Holds the editor's font-name helpers and two entity classes. Each entity records a sticker's or
 * text's box as fractions of the picture area, plus its current layout params. ClipArtEntity also
 * keeps its picture in memory and mirrors it to a PNG in the cache folder under a random name, so
 * getBitmap can fall back to that file. TextArtEntity has fixed fractions and tracks only its text
 * and params.
 */
package com.prinefen.picnicskyfilter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Font names and the state of the editor's stickers and texts. Boxes are fractions of the picture
 * area, which DimensionConverter turns into pixels.
 */
public class FontUtils {

    /**
     * A sticker for an asset picture (an "assets://" uri), centred in the picture area and
     * 0.4 of its size.
     */
    public static ClipArtEntity loadFromAssets(String uri) {
        // Left and top of 0.3 with width and height of 0.4 put the centre at 0.5 on both axes.
        return new ClipArtEntity(uri, 0.3f, 0.3f, 0.4f, 0.4f);
    }

    /**
     * The name shown for a font file: without its extension, '_' and '-' as spaces.
     * "DejaVuSans-Bold.ttf" gives "DejaVuSans Bold".
     */
    public static String getFontName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Requiring dot > 0 keeps a name that only starts with a dot whole, so ".ttf" stays
        // ".ttf". "a.b.ttf" loses only its last extension and gives "a.b".
        String name = dot > 0 ? fileName.substring(0, dot) : fileName;
        return name.replace('_', ' ').replace('-', ' ');
    }

    /**
     * Same as getFontName.
     */
    public static String resolveFont(String fileName) {
        return getFontName(fileName);
    }

    /**
     * The state of one sticker (ClipArtView): its picture, box, layout, rotation, flip and colour.
     * The loaded picture is saved to a file of its own in the cache folder, so it can be shown
     * again when a later load fails.
     */
    public static class ClipArtEntity {
        final String imageUri;
        final float left;
        final float top;
        final float width;
        final float height;
        /**
         * A random UUID gives each entity a cache file name of its own, separate from other
         * stickers.
         */
        final String fileName = "clipart_" + UUID.randomUUID() + ".png";
        /**
         * Holds either the view's own params object or a snapshot copy, depending on which setter
         * was called last.
         */
        RelativeLayout.LayoutParams layoutParams;
        float rotation;
        boolean flipped;
        int color;
        Bitmap bitmap;
        int loadState;
        boolean loadFailed;

        public ClipArtEntity(String imageUri, float left, float top, float width, float height) {
            this.imageUri = imageUri;
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        public String getImageUri() {
            return imageUri;
        }

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public RelativeLayout.LayoutParams getLayoutParams() {
            return layoutParams;
        }

        /**
         * Keeps the view's own params object.
         */
        public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
            // Because the object is shared, changes that the touch listeners make in place to
            // these params show up here without another call.
            this.layoutParams = layoutParams;
        }

        /**
         * Keeps a copy of the params as they are now.
         */
        public void updateLayoutParams(RelativeLayout.LayoutParams layoutParams) {
            // Uses RelativeLayout's copy constructor, so later changes to the view's params do not
            // reach the stored copy.
            this.layoutParams = new RelativeLayout.LayoutParams(layoutParams);
        }

        public float getRotation() {
            return rotation;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public boolean isFlipped() {
            return flipped;
        }

        public void toggleFlip() {
            flipped = !flipped;
        }

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * The picture kept in memory, else the saved copy, else null.
         */
        public Bitmap getBitmap(Context context) {
            if (bitmap != null) {
                return bitmap;
            }
            // The decoded file is not kept in bitmap, so every call while bitmap is null decodes
            // the file again.
            return loadBitmap(context);
        }

        /**
         * Keeps the picture and saves it.
         */
        public void setBitmap(Context context, Bitmap bitmap) {
            this.bitmap = bitmap;
            // Each set rewrites the file with the latest picture. A failed save only logs, and the
            // bitmap is still kept in memory.
            saveBitmap(context, bitmap);
        }

        /**
         * Writes the picture as PNG to this sticker's file in the cache folder.
         */
        public void saveBitmap(Context context, Bitmap bitmap) {
            try (OutputStream out = new FileOutputStream(new File(context.getCacheDir(), fileName))) {
                // The quality value of 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Log.e("ClipArtEntity", "save failed", e);
            }
        }

        /**
         * The saved picture, or null when none was saved.
         */
        public Bitmap loadBitmap(Context context) {
            File file = new File(context.getCacheDir(), fileName);
            if (!file.exists()) {
                return null;
            }
            // decodeFile gives null for a file it cannot decode, so callers get null in that case
            // too.
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        public void setLoadState(int loadState) {
            this.loadState = loadState;
        }

        public void setLoadFailed(boolean loadFailed) {
            this.loadFailed = loadFailed;
        }
    }

    /**
     * The state of one text (StickerFrame): its text and box. A new text sits across the middle of
     * the picture area.
     */
    public static class TextArtEntity {
        final String text;
        /**
         * Fixed for every text: left 0.1 plus width 0.8 ends at 0.9, and top 0.4 plus half of 0.2
         * puts the centre at 0.5, so the box is centred in the picture area.
         */
        final float left = 0.1f;
        final float top = 0.4f;
        final float width = 0.8f;
        final float height = 0.2f;
        RelativeLayout.LayoutParams layoutParams;

        public TextArtEntity(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public RelativeLayout.LayoutParams getLayoutParams() {
            return layoutParams;
        }

        public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
        }
    }
}
