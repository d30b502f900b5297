/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.formats.MediaView): a plain
 * replacement that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad's main image or video goes in. */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
