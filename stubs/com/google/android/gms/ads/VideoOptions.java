/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads.VideoOptions): a plain
 * replacement that lets the app's ad code run without the ad service.
 */
package com.google.android.gms.ads;

/** Options for video in native ads. */
public final class VideoOptions {

    private final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {

        private boolean startMuted = true;

        /** Whether videos start muted. */
        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
