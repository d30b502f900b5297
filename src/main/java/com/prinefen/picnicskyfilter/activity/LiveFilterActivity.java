/*
 * Runs a live camera preview in a CameraRecordGLSurfaceView, where the user picks an overlay from
 * a horizontal list, switches flash, fit and camera, and takes a picture. onCreate sets up the
 * full-screen layout and camera view, then initViews binds the panels, starts ListFilesTask to
 * list the overlay assets and registers frameCallback with the native library. When the listing
 * finishes, the task builds the OverlayAdapter on the UI thread and sets the first flash mode.
 * Button taps reach myActions by view id; it toggles the filter and adjust panels through their
 * hidden flags and starts a capture only once cameraReady is set. Pausing stops the shared camera
 * and releases the GL view.
 */
package com.prinefen.picnicskyfilter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinefen.picnicskyfilter.R;
import com.prinefen.picnicskyfilter.customlibs.HorizontalListView;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Arrays;

import org.wysaid.camera.CameraInstance;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraRecordGLSurfaceView;

import photo.editor.core.adapters.OverlayAdapter;

public class LiveFilterActivity extends AdBaseActivity {
    /**
     * Set in onCreate; ListFilesTask.onPostExecute reads it to build the overlay adapter.
     */
    public static LiveFilterActivity instance;
    Dialog loadingDialog;
    private IndicatorSeekBar smoothBar;
    RelativeLayout bottomLayout;
    private IndicatorSeekBar brightBar;
    private ImageView flashButton;
    public OverlayAdapter filterAdapter;
    public String[] thumbFileNames;
    public HorizontalListView filterList;
    public String[] overlayFileNames;
    public CameraRecordGLSurfaceView cameraView;
    public TextView messageView;
    ImageView adjustIcon;
    ImageView filterIcon;
    LinearLayout adjustButton;
    LinearLayout filterButton;
    LinearLayout adjustLayout;
    LinearLayout filterLayout;
    LoadingDialog progressDialog;
    /**
     * Index into cycleFlashMode's mode and icon arrays, kept in 0..2 by the modulus there.
     */
    int flashIndex = 0;
    /**
     * true means the filter panel is hidden; toggleFilterPanel reads and rewrites it.
     */
    private boolean filterPanelHidden = true;
    /**
     * true means the adjust panel is hidden; toggleAdjustPanel reads and rewrites it.
     */
    private boolean adjustPanelHidden = true;
    public String overlayPath = "";
    public String photoPath = "";
    /**
     * Registered with CGENativeLibrary in initViews as the native image-load callback.
     */
    public CGENativeLibrary.LoadImageCallback frameCallback = new LiveFilterListener(this);
    public String currentFilterName = "";
    /**
     * Checked by the capture button; set to true at the end of onCreate, after initViews.
     */
    public boolean cameraReady = false;
    /**
     * Flipped by the fit button and passed straight to the camera view.
     */
    boolean fitFullView = false;

    /**
     * The argument overwrites the stored flag before it is tested, so passing adjustPanelHidden
     * toggles the panel (shown with the slide-in animation, hidden without one), while passing
     * false always hides it.
     */
    private void toggleAdjustPanel(Boolean adjustHidden) {
        adjustPanelHidden = adjustHidden;
        if (adjustPanelHidden) {
            adjustPanelHidden = false;
            adjustLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
            adjustLayout.setVisibility(View.VISIBLE);
            return;
        }
        adjustPanelHidden = true;
        adjustLayout.setVisibility(View.GONE);
    }

    /**
     * Same contract as toggleAdjustPanel, for filterLayout: button_filter passes the field to
     * toggle it, the close buttons pass false to hide it.
     */
    private void toggleFilterPanel(Boolean panelHidden) {
        filterPanelHidden = panelHidden;
        if (filterPanelHidden) {
            filterPanelHidden = false;
            filterLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
            filterLayout.setVisibility(View.VISIBLE);
            return;
        }
        filterPanelHidden = true;
        filterLayout.setVisibility(View.GONE);
    }

    public void showMessage(String str) {
        // View.post queues the work on the UI thread, so this can be called from any thread;
        // LiveToastRunnable does the display.
        cameraView.post(new LiveToastRunnable(this, str));
    }

    // Advances the flash mode index through auto, on and off.
    public void cycleFlashMode(boolean z, int i) {
        // The two arrays are matched by index, so they must keep the same length and order.
        // Example: flashIndex starts at 0, the call from onPostExecute moves it to 1 ("on"), the
        // next tap to 2 ("off"), and the one after wraps 3 % 3 to 0 ("auto").
        String[] strArr = new String[]{"auto", "on", "off"};
        int[] iArr = new int[]{R.drawable.ic_flash_auto_black_24dp, R.drawable.ic_flash_on_black_24dp, R.drawable.ic_flash_off_black_24dp};
        Log.e("inchaalah", String.valueOf(flashIndex));
        flashIndex++;
        flashIndex %= strArr.length;
        flashButton.setImageResource(iArr[flashIndex]);
        cameraView.cameraInstance().setFlashMode(strArr[flashIndex]);
    }

    /**
     * Click handler shared by the layout's buttons, chosen by view id; ids not listed fall through
     * to default and do nothing.
     */
    public void myActions(View view) {
        switch (view.getId()) {
            case R.id.button_adjust:
                // Asks for permission code 3 and hands on to CropPermissionCallback, the same path
                // MainActivity.galleryActivity uses.
                app.permission.PermissionHelper.requestPermission(activity, 3, new CropPermissionCallback(this));
                return;
            case R.id.button_capture:
                // The loading dialog is shown before takePicture starts, and FilterPictureCallback
                // receives the result; before onCreate finishes, only a message appears.
                if (cameraReady) {
                    progressDialog.showLoading("Taking Picture...");
                    cameraView.takePicture(new FilterPictureCallback(this), null, photoPath, 1.0f, true);
                    return;
                }
                showMessage("Not ready to take picture!");
                return;
            case R.id.button_filter:
                // Toggles the filter panel, hides the adjust panel, and hides the bottom bar even
                // when the toggle closes the filter panel; only the two close buttons bring the
                // bottom bar back.
                toggleFilterPanel(filterPanelHidden);
                toggleAdjustPanel(false);
                bottomLayout.setVisibility(View.GONE);
                return;
            case R.id.close_adjust:
                toggleAdjustPanel(false);
                toggleFilterPanel(false);
                bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
                bottomLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.close_filter:
                toggleAdjustPanel(false);
                toggleFilterPanel(false);
                bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_horizontal_in));
                bottomLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.fit_button:
                // XOR with true flips the flag, so each tap alternates the value sent to
                // setFitFullView.
                fitFullView ^= true;
                cameraView.setFitFullView(fitFullView);
                return;
            case R.id.flash_button:
                cycleFlashMode(false, 0);
                return;
            case R.id.home_button:
                finish();
                return;
            case R.id.img_switch_camera:
                cameraView.switchCamera();
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Uri data;
        // Request 24 carries a picked image: RESULT_OK with a data URI opens CropActivityV2 with
        // the URI string as the "imageuri" extra; a non-OK result, a null intent and a missing URI
        // each show their own toast.
        if (i == 24) {
            if (i2 != Activity.RESULT_OK) {
                Toast.makeText(this, "Cannot retrieve image!", Toast.LENGTH_SHORT).show();
            } else if (intent != null) {
                data = intent.getData();
                if (data != null) {
                    Intent intent2 = new Intent(activity, CropActivityV2.class);
                    intent2.putExtra("imageuri", data.toString());
                    startActivity(intent2);
                    return;
                }
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Unsupported Image Format! Please try again", Toast.LENGTH_SHORT).show();
            }
        } else if (i == 31) {
            // The system camera of the fallback in initViews: its result goes on to MainActivity,
            // which started this screen with the same request code.
            setResult(i2, intent);
            finish();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            setContentView(R.layout.activity_live_filter);
        } catch (RuntimeException unused) {
            finish();
        }
        // Constructing LoadingDialog also fills the loadingDialog and messageView fields, so it
        // must come before any showLoading call.
        progressDialog = new LoadingDialog(activity);
        imageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
        cameraView = findViewById(R.id.myGLSurfaceView);
        cameraView.presetCameraForward(true);
        // Set before initViews, because the asset task started there reads it in onPostExecute.
        instance = this;
        cameraView.setPictureSize(2048, 2048, true);
        cameraView.setOnTouchListener(new FocusTouchListener(this));
        initViews();
        // Only reached after initViews returns, including its fallback branch.
        cameraReady = true;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the shared CameraInstance, then releases and pauses the GL view in that order;
     * onResume only calls cameraView.onResume.
     */
    public void onPause() {
        super.onPause();
        CameraInstance.getInstance().stopCamera();
        Log.i("libCGE_java", "activity onPause...");
        cameraView.release(null);
        cameraView.onPause();
    }

    public void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    /**
     * Every view is looked up before ListFilesTask starts, since its onPostExecute sets
     * filterList's adapter.
     */
    public void initViews() {
        filterList = findViewById(R.id.hl_fx);
        smoothBar = findViewById(R.id.bar_smooth);
        brightBar = findViewById(R.id.bar_bright);
        adjustLayout = findViewById(R.id.layout_adjust);
        adjustIcon = findViewById(R.id.icon_adjust);
        adjustButton = findViewById(R.id.button_adjust);
        filterLayout = findViewById(R.id.layout_filter);
        filterIcon = findViewById(R.id.icon_filter);
        filterButton = findViewById(R.id.button_filter);
        bottomLayout = findViewById(R.id.bottomly);
        flashButton = findViewById(R.id.flash_button);
        // Below Lollipop the filter and adjust buttons are hidden, so those panels cannot be
        // opened from them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            filterButton.setVisibility(View.GONE);
            adjustButton.setVisibility(View.GONE);
        }
        // The asset listing runs off the UI thread; thumbFileNames and overlayFileNames stay null
        // until it completes.
        new ListFilesTask().execute(new Void[0]);
        try {
            // Registering the callback needs the native library; UnsatisfiedLinkError marks a
            // device where it cannot be loaded.
            CGENativeLibrary.setLoadImageCallback(frameCallback, null);
        } catch (UnsatisfiedLinkError unused) {
            Toast.makeText(activity, "camera frame loader not supported for your device", Toast.LENGTH_LONG).show();
            // Stays open until the system camera answers (onActivityResult, request 31): a
            // finishing activity gets no result.
            MainActivity.requestPermission(activity, cameraHelper);
        }
        filterList.setOnItemClickListener(new LiveOverlayItemClickListener(this));
        smoothBar.setOnSeekChangeListener(new BeautifySeekListener(this));
    }

    /**
     * Wraps the activity's loadingDialog and messageView fields rather than holding its own, so
     * one instance owns both for the whole screen.
     */
    public class LoadingDialog {
        public LoadingDialog(Context context) {
            loadingDialog = new Dialog(context);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.loading_progress);
            // Fully transparent, leaving only the layout's own background visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            messageView = loadingDialog.findViewById(R.id.messageDialog);
        }

        public void dismissLoading() {
            loadingDialog.dismiss();
        }

        public void showLoading(String str) {
            // Text is set before show, so the dialog never opens with the previous message.
            messageView.setText(str);
            loadingDialog.show();
        }
    }

    /**
     * Lists asset names in the background, then builds the overlay adapter on the UI thread.
     */
    private class ListFilesTask extends AsyncTask<Void, Void, Void> {
        public Void doInBackground(Void... voidArr) {
            try {
                // Either list call can throw; the exception is only printed, and the task still
                // completes with a null result.
                thumbFileNames = getAssets().list(getString(R.string.overlaythumbimgpath));
                overlayFileNames = getAssets().list(getString(R.string.overlayimgpath));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // Thumbnails come from the thumb folder, and the adapter is given that same folder so
            // it can resolve each name.
            filterAdapter = new OverlayAdapter(LiveFilterActivity.instance);
            filterAdapter.setFolder(getString(R.string.overlaythumbimgpath));
            filterAdapter.setItems(Arrays.asList(thumbFileNames));
            filterList.setAdapter(filterAdapter);
            // With flashIndex still 0, this call advances it to 1, setting flash "on" and its icon
            // once the list is ready.
            cycleFlashMode(true, 2);
        }

        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}
