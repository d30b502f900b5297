/*
 * Frame thumbnail list; all behaviour is inherited from ThumbnailAdapter.
 */
package photo.editor.core.adapters;

import android.content.Context;

/**
 * Lists the frame thumbnails; item 0 is "none".
 */
public class FrameAdapter extends ThumbnailAdapter {
    public FrameAdapter(Context context) {
        super(context);
    }
}
