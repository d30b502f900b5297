/*
 * Stand-in for the recording camera view of the live camera library (android-gpuimage-plus,
 * org.wysaid). A plain stand-in; all it offers comes from its parent CameraGLSurfaceView.
 */
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The camera view inflated from the live filter layout.
 */
public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
