/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.VideoController): a plain
 * replacement that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads;

/** Controls the video of a native ad; only a loaded ad hands one out. */
public abstract class VideoController {

    /** Whether the ad has video content. */
    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    /** Events of the ad's video. */
    public abstract static class VideoLifecycleCallbacks {

        /** The video played to its end. */
        public void onVideoEnd() {
        }
    }
}
