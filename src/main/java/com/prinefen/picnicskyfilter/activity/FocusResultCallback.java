/*
 * Logs whether tap-to-focus succeeded. On failure it switches the camera to continuous-video focus
 * mode.
 */
package com.prinefen.picnicskyfilter.activity;

import android.hardware.Camera;
import android.util.Log;

class FocusResultCallback implements Camera.AutoFocusCallback {

    final FocusTouchListener owner;
    /**
     * posX and posY are fractions of the view size from FocusTouchListener, used here only in the
     * log text.
     */
    final float posX;
    final float posY;


    //constructor
    FocusResultCallback(FocusTouchListener owner, float posX, float posY) {
        this.owner = owner;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            Log.e("libCGE_java", String.format("Focus OK, pos: %g, %g", posX, posY));
        } else {
            Log.e("libCGE_java", String.format("Focus failed, pos: %g, %g", posX, posY));
            owner.activity.cameraView.cameraInstance().setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
    }
}
