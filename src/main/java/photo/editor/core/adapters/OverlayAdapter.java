/*
 * Overlay list; folder, items, selection and drawing all come from ThumbnailAdapter.
 */
package photo.editor.core.adapters;

import android.content.Context;

/**
 * Lists the overlay pictures (EditActivity) or their thumbnails (LiveFilterActivity); item 0 is
 * "none".
 */
public class OverlayAdapter extends ThumbnailAdapter {
    public OverlayAdapter(Context context) {
        super(context);
    }
}
