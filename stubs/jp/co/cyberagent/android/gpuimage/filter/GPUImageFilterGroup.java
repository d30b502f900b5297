/*
 * Stand-in for the GPUImage library (jp.co.cyberagent.android.gpuimage): the filter group,
 * computed on the CPU. Small replacement, called members only.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of filters applied in the order they were added.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<>();

    /** Adds a filter at the end of the group. */
    public void addFilter(GPUImageFilter filter) {
        // Adds null too, unlike GPUImage, whose addFilter ignores null.
        filters.add(filter);
    }

    /** The filters of the group, in order. */
    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    @Override
    public Bitmap apply(Bitmap input) {
        Bitmap result = super.apply(input);
        for (GPUImageFilter filter : filters) {
            result = filter.apply(result);
        }
        return result;
    }
}
