/*
 * Light texture list, built entirely on ThumbnailAdapter's behaviour.
 */
package photo.editor.core.adapters;

import android.content.Context;

/**
 * Lists the light textures; item 0 is "none".
 */
public class LightAdapter extends ThumbnailAdapter {
    public LightAdapter(Context context) {
        super(context);
    }
}
