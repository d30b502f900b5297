/*
 * Stand-in for the camera view of the live camera library (android-gpuimage-plus, org.wysaid),
 * which shows a filtered camera preview through OpenGL and a camera device, neither available
 * here. A plain stand-in: a View that keeps its settings and "takes" pictures made by the
 * stand-in itself. Only the members the app calls exist.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.camera.CameraInstance;

/**
 * The camera view: camera choice, picture size, filter config and capture.
 */
public class CameraGLSurfaceView extends View {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean backForward = true;
    private int pictureWidth = 480;
    private int pictureHeight = 640;
    private String filterConfig = "";
    private boolean fitFullView;

    /** Receives a taken picture. */
    public interface TakePictureCallback {
        void takePictureOK(Bitmap bitmap);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Chooses the back camera (true) or the front camera to start with. */
    public void presetCameraForward(boolean isBackForward) {
        backForward = isBackForward;
    }

    /** Sets the size of the pictures taken. */
    public void setPictureSize(int width, int height, boolean isBigger) {
        // isBigger is ignored; the library uses it to pick the nearest supported size above or
        // below this one.
        pictureWidth = width;
        pictureHeight = height;
    }

    /** Sets the filter config; the stand-in keeps it and renders nothing. */
    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFitFullView(boolean fit) {
        // Only stored; nothing here draws a preview it could affect.
        fitFullView = fit;
    }

    /** Switches between the front and the back camera. */
    public void switchCamera() {
        backForward = !backForward;
    }

    /** Focuses at a point given as fractions of the view; the stand-in reports success. */
    public void focusAtPoint(float x, float y, final Camera.AutoFocusCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // x and y are ignored, whereas the library focuses the camera at that point.
                callback.onAutoFocus(true, null);
            }
        });
    }

    /** The camera instance. */
    public CameraInstance cameraInstance() {
        return CameraInstance.getInstance();
    }

    /**
     * Takes a picture: a new bitmap of the set size (a gradient made by the stand-in, as there is
     * no camera) is delivered to the callback on the main looper.
     */
    public void takePicture(final TakePictureCallback callback, Camera.ShutterCallback shutter, String config, float intensity,
                  boolean mirror) {
        final int width = pictureWidth;
        final int height = pictureHeight;
        // shutter, config, intensity and mirror are ignored; the library applies the config filter
        // at that intensity, mirrored if asked.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setShader(new LinearGradient(0, 0, width, height, Color.rgb(70, 130, 180),
                        Color.rgb(250, 200, 120), Shader.TileMode.CLAMP));
                new Canvas(picture).drawRect(0, 0, width, height, paint);
                callback.takePictureOK(picture);
            }
        });
    }

    /** Releases the camera and the renderer; the stand-in holds neither. */
    public void release(Object releaseCallback) {
    }

    /** Pauses the preview; the stand-in shows none. */
    public void onPause() {
    }

    /** Resumes the preview; the stand-in shows none. */
    public void onResume() {
    }
}
