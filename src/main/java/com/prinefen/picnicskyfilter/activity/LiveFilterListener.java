/*
 * Image-loading callback for CGENativeLibrary that keeps a reference to its LiveFilterActivity and
 * declares no methods of its own.
 */
package com.prinefen.picnicskyfilter.activity;

import org.wysaid.nativePort.CGENativeLibrary;

class LiveFilterListener implements CGENativeLibrary.LoadImageCallback {
    final LiveFilterActivity activity;

    LiveFilterListener(LiveFilterActivity activity) {
        this.activity = activity;
    }
}
