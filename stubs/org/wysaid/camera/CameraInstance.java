/*
 * Stand-in for the camera instance of the live camera library (android-gpuimage-plus,
 * org.wysaid), which drives a camera device that is not available here. A plain stand-in: it
 * keeps the modes it is given and drives no device. Only the members the app calls exist.
 */
package org.wysaid.camera;

/**
 * The shared camera instance.
 */
public class CameraInstance {
    private static CameraInstance instance;
    private String focusMode;
    private String flashMode;

    /** The shared instance. */
    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    /** Stops the camera; the stand-in holds no device, so there is nothing to release. */
    public void stopCamera() {
    }

    /** Sets the focus mode (a Camera.Parameters FOCUS_MODE_* value). */
    public void setFocusMode(String mode) {
        // Only stored; the library's CameraInstance applies focus and flash modes to the open
        // camera's parameters.
        focusMode = mode;
    }

    /** Sets the flash mode ("auto", "on" or "off"). */
    public void setFlashMode(String mode) {
        flashMode = mode;
    }
}
