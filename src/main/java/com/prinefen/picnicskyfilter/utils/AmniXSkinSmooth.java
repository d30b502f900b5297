/*
 * Blends each pixel's colour with a 5 x 5 box average of its neighbours. computeAverages builds
 * the averages with a sliding-window sum in two passes: along every row into a scratch array, then
 * down every column of those row averages. smooth mixes the stored pixels towards the averages
 * into result, and getResult copies result into a new ARGB_8888 bitmap. All buffers live on one
 * shared instance, so storeBitmap and computeAverages must run before smooth or getResult, and a
 * new picture replaces the old one for every caller.
 */
package com.prinefen.picnicskyfilter.utils;

import android.graphics.Bitmap;

/**
 * The smooth tool's skin smoother, in plain Java: every pixel is moved towards the average colour
 * of its neighbourhood by the level given to smooth(float). Calls come in this order: storeBitmap
 * takes the picture, computeAverages starts, smooth smooths, getResult returns the result and
 * release releases.
 */
public class AmniXSkinSmooth {
    /**
     * Pixels on each side that belong to a pixel's neighbourhood, so a 5 x 5 square.
     */
    private static final int RADIUS = 2;
    /**
     * Created lazily by getInstance. Only that creation is synchronized; the buffers below are
     * not.
     */
    private static AmniXSkinSmooth instance;
    private int width;
    private int height;
    private int[] pixels;
    private int[] averages;
    private int[] result;

    public static synchronized AmniXSkinSmooth getInstance() {
        if (instance == null) {
            instance = new AmniXSkinSmooth();
        }
        return instance;
    }

    /**
     * Takes the picture's pixels. With recycle set, the bitmap is recycled once they are read.
     */
    public void storeBitmap(Bitmap bitmap, boolean recycle) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (recycle) {
            bitmap.recycle();
        }
    }

    /**
     * Starts: works out the neighbourhood average of every pixel, a row pass then a column pass.
     */
    public void computeAverages() {
        int[] rows = new int[pixels.length];
        averages = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            averageLine(pixels, rows, y * width, 1, width);
        }
        for (int x = 0; x < width; x++) {
            // Averaging the row averages again by column makes each value the mean of the whole
            // square, clipped at the picture's edges. For example, a corner pixel gets the mean of
            // its 3 x 3 block.
            averageLine(rows, averages, x, width, height);
        }
        // result starts as a copy of the picture, so getResult before any smooth returns the
        // picture unchanged.
        result = pixels.clone();
    }

    /**
     * Smooths by level, from 0 (the picture as it was) to 100 (each pixel becomes its
     * neighbourhood's average). Each pixel keeps its own alpha.
     */
    public void smooth(float level) {
        // Levels outside 0..100 are clamped, so 150 acts as 100 and -5 acts as 0.
        float amount = Math.max(0f, Math.min(level, 100f)) / 100f;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int average = averages[i];
            int red = mix((pixel >> 16) & 0xFF, (average >> 16) & 0xFF, amount);
            int green = mix((pixel >> 8) & 0xFF, (average >> 8) & 0xFF, amount);
            int blue = mix(pixel & 0xFF, average & 0xFF, amount);
            result[i] = (pixel & 0xFF000000) | (red << 16) | (green << 8) | blue;
        }
    }

    /**
     * Returns the smoothed picture as a new bitmap.
     */
    public Bitmap getResult() {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(result, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * Releases the pixel buffers.
     */
    public void release() {
        pixels = null;
        averages = null;
        result = null;
    }

    private static int mix(int value, int target, float amount) {
        // The step is rounded: 100 towards 200 at amount 0.5 gives 150, and 100 towards 103 at 0.5
        // gives 100 + round(1.5) = 102.
        return value + Math.round((target - value) * amount);
    }

    /**
     * Averages each colour over RADIUS neighbours on both sides along one line of length pixels,
     * read from start in steps of step. Near the ends only the pixels inside the picture count.
     */
    private static void averageLine(int[] source, int[] target, int start, int step, int length) {
        int red = 0;
        int green = 0;
        int blue = 0;
        int count = 0;
        // Preloads the first RADIUS pixels so the first output already includes its right-hand
        // neighbours. A line shorter than RADIUS is loaded whole.
        for (int i = 0; i < RADIUS && i < length; i++) {
            int pixel = source[start + i * step];
            red += (pixel >> 16) & 0xFF;
            green += (pixel >> 8) & 0xFF;
            blue += pixel & 0xFF;
            count++;
        }
        for (int i = 0; i < length; i++) {
            if (i + RADIUS < length) {
                int entering = source[start + (i + RADIUS) * step];
                red += (entering >> 16) & 0xFF;
                green += (entering >> 8) & 0xFF;
                blue += entering & 0xFF;
                count++;
            }
            if (i - RADIUS - 1 >= 0) {
                int leaving = source[start + (i - RADIUS - 1) * step];
                red -= (leaving >> 16) & 0xFF;
                green -= (leaving >> 8) & 0xFF;
                blue -= leaving & 0xFF;
                count--;
            }
            // At i = 0 the window holds pixels 0..2 and count is 3; in the middle it holds
            // i-2..i+2 and count is 5. Integer division truncates. The alpha written here is
            // always opaque, but smooth uses each pixel's own alpha instead.
            target[start + i * step] = 0xFF000000 | ((red / count) << 16) | ((green / count) << 8)
                    | (blue / count);
        }
    }
}
