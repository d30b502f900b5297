/*
 * Stand-in for the camera instance of the live camera library (android-gpuimage-plus,
 * org.wysaid), which drives a camera device that is not available here. A plain stand-in: it
 * keeps the modes it is given and drives no device. Only the members the app calls exist.
 */
package c.a.a;

/**
 * The shared camera instance.
 */
public class c_2 {
    private static c_2 instance;
    private String focusMode;
    private String flashMode;

    /** The shared instance. */
    public static synchronized c_2 c() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** Stops the camera; the stand-in holds no device, so there is nothing to release. */
    public void i() {
    }

    /** Sets the focus mode (a Camera.Parameters FOCUS_MODE_* value). */
    public void a(String mode) {
        focusMode = mode;
    }

    /** Sets the flash mode ("auto", "on" or "off"). */
    public void setFlashMode(String mode) {
        flashMode = mode;
    }
}
