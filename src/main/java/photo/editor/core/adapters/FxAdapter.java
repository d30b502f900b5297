/*
 * Fx thumbnail list with every behaviour inherited from ThumbnailAdapter.
 */
package photo.editor.core.adapters;

import android.content.Context;

/**
 * Lists the fx thumbnails; item 0 is "none".
 */
public class FxAdapter extends ThumbnailAdapter {
    public FxAdapter(Context context) {
        super(context);
    }
}
