/*
 * Builds a GPUImageFilterGroup from a line-based config in the assets. Each recognised keyword
 * creates one filter from the rest of its line and adds it to the group in file order. Layer
 * keywords decode their bitmap from another asset through loadBitmap. A read error ends the file
 * early but still returns the group, while a malformed line throws out of load.
 */
package com.prinefen.picnicskyfilter.utils.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/**
 * Reads one fx config file from the assets. Each line names one filter, applied in file order;
 * blank lines and lines starting with # are skipped:
 * <pre>
 * blur 40                  blur amount 0..100
 * opacity 0.8              opacity 0..1
 * light light/01.png       light layer drawn from that asset
 * overlay overlay/02.png   overlay layer drawn from that asset
 * </pre>
 */
public class FilterConfigLoader {
    private final Context context;
    private final String assetPath;

    public FilterConfigLoader(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    /**
     * Returns the group of the filters the file lists. A file that cannot be read gives the
     * filters read up to that point.
     */
    public GPUImageFilterGroup load() {
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(assetPath), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming first lets indented lines and indented # comments be recognised.
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // The limit of 2 keeps everything after the first run of whitespace as one value,
                // so an asset path may contain spaces.
                String[] parts = line.split("\\s+", 2);
                // Keywords are case-sensitive, so "Blur 40" falls to the default. A keyword with
                // no value throws ArrayIndexOutOfBoundsException on parts[1], and a non-numeric
                // value throws NumberFormatException. Like the default's exception, neither is
                // caught here.
                switch (parts[0]) {
                    case "blur":
                        group.addFilter(new GPUImageGaussianBlurFilter(Float.parseFloat(parts[1])));
                        break;
                    case "opacity":
                        GPUImageOpacityFilter opacity = new GPUImageOpacityFilter();
                        opacity.setOpacity(Float.parseFloat(parts[1]));
                        group.addFilter(opacity);
                        break;
                    case "light":
                        GPUImageScreenBlendFilter light = new GPUImageScreenBlendFilter();
                        light.setBitmap(loadBitmap(parts[1]));
                        group.addFilter(light);
                        break;
                    case "overlay":
                        GPUImageOverlayBlendFilter overlay = new GPUImageOverlayBlendFilter();
                        overlay.setBitmap(loadBitmap(parts[1]));
                        group.addFilter(overlay);
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "Unknown filter in " + assetPath + ": " + line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return group;
    }

    private Bitmap loadBitmap(String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            // decodeStream returns null for data it cannot decode, and that null is passed to
            // setBitmap as it is.
            return BitmapFactory.decodeStream(in);
        }
    }
}
