/*
 * Handles a picture taken by CameraGLSurfaceView. It stores the bitmap in the shared statics,
 * saves it through BitmapStorage, and returns the saved path as the "path" extra with RESULT_OK
 * before finishing. cameraReady is cleared while this runs.
 */
package com.prinefen.picnicskyfilter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import media.util.bitmap.BitmapStorage;

import org.wysaid.view.CameraGLSurfaceView;

class FilterPictureCallback implements CameraGLSurfaceView.TakePictureCallback {

    final LiveFilterActivity activity;

    //constructor
    FilterPictureCallback(LiveFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void takePictureOK(Bitmap bitmap) {
        activity.cameraReady = false;
        if (bitmap != null) {
            AdBaseActivity.takenBitmap = bitmap;
            AdBaseActivity.setSharedBitmap(bitmap);
            String path = BitmapStorage.save(bitmap);
            Intent intent = new Intent();


                try {
                    // Blocks whichever thread delivers this callback for 1.5 seconds before the
                    // result is set.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            intent.putExtra("path", path);
            activity.progressDialog.dismissLoading();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.cameraReady = true;
            activity.finish();
        } else {
            // A null bitmap sets no result and does not finish, so the activity stays open.
            activity.showMessage("Take picture failed!");
        }
    }
}
