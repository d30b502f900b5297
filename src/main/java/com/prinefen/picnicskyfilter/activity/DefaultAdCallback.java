/*
 * Video lifecycle callback whose one override, onVideoEnd, only calls the base class, so a video
 * ending adds no behavior.
 */
package com.prinefen.picnicskyfilter.activity;

final class DefaultAdCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks	{
    DefaultAdCallback() {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
