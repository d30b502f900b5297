/*
 * Ties an Activity to image capture and export. It renders a View into a bitmap and writes bitmaps
 * as PNG files under DCIM, in a folder named after the app label. It also starts camera and
 * gallery pickers whose results return to the Activity by request code. After a save, it posts a
 * media scan and a SaveActivity launch carrying the file path to the UI thread.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.FileProvider;

import app.ads.InterstitialAdManager;

import com.prinefen.picnicskyfilter.activity.SaveActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class ScreenshotHelper {

    public static Uri pendingImageUri;
    Activity activity;

    public ScreenshotHelper(Context context) {
        this.activity = (Activity) context;
    }

    public Bitmap captureView(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out. A width
        // or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public Uri getFileUri(String fileName) {
        // Any existing file of this name in app-private storage is deleted first, so the returned
        // URI points to a fresh location. The FileProvider authority used is the package name.
        File imagePath = new File(activity.getFilesDir(), fileName);

        if (imagePath.exists())
            imagePath.delete();
        return FileProvider.getUriForFile(activity, activity.getPackageName(), imagePath);
    }

    public File saveBitmap(Bitmap bitmap, InterstitialAdManager interstitialAdManager) {
        File exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), getAppName());
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        // The file name adds a millisecond timestamp to the app label, so separate saves get
        // separate files.
        File filePath = new File(exportDir, getAppName() + "_" + Calendar.getInstance().getTimeInMillis() + ".png");

        if (filePath.exists())
            filePath.delete();
        try (FileOutputStream outStream = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();

            // Both tasks are posted to the UI thread, so saveBitmap may be called off it. They are
            // posted only after the PNG was written.
            activity.runOnUiThread(new MediaScanTask(this, filePath));

            Intent saveIntent = new Intent(activity, SaveActivity.class);
            saveIntent.putExtra("picture_path", filePath.getAbsolutePath());

            activity.runOnUiThread(new StartIntentTask(this, saveIntent));

            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAppName() {
        PackageManager applicationManager = activity.getApplicationContext().getPackageManager();
        ApplicationInfo applicationInformation;
        try {
            applicationInformation = applicationManager.getApplicationInfo(activity.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            applicationInformation = null;
        }

        final String applicationName = (String) (applicationInformation != null ? applicationManager.getApplicationLabel(applicationInformation) : "(unknown)");

        return applicationName;
    }

    public void launchCamera(int cameraRequestCode) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stored statically for the code that handles the camera result. Each call replaces the
        // previous URI.
        pendingImageUri = getFileUri("camera" + Calendar.getInstance().getTimeInMillis() + ".png");

        for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(cameraIntent,
                PackageManager.MATCH_DEFAULT_ONLY)) {
            activity.grantUriPermission(resolveInfo.activityInfo.packageName,
                    pendingImageUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri);
        // If no camera app resolves, nothing starts, but pendingImageUri still holds the new
        // location.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(cameraIntent, cameraRequestCode);
        }
    }

    public void pickImage(int galleryRequestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, galleryRequestCode);
    }

    public int[] getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
