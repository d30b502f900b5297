package com.prinefen.picnicskyfilter.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Runs the skinSmoother steps off the UI thread on a fresh copy of sourceBitmap, then hands any
 * result to ApplyEffectTask.
 */
class FilterProcessTask extends AsyncTask<Void, Void, Void> {
    final EditActivity activity;
    final ProgressDialog dialog;

    FilterProcessTask(EditActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Void doInBackground(Void... voids) {
        this.activity.skinSmoother.storeBitmap(this.activity.cachedBitmap, false);
        this.activity.skinSmoother.computeAverages();
        this.activity.skinSmoother.smooth(this.activity.smoothLevel);
        // overrideBitmap is taken between the earlier calls and the final release() call, in this
        // fixed order.
        this.activity.overrideBitmap = this.activity.skinSmoother.getResult();
        this.activity.skinSmoother.release();
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (this.dialog.isShowing()) this.dialog.dismiss();
        // A null overrideBitmap shows a failure toast and starts no update task.
        if (this.activity.overrideBitmap != null)
            this.activity.new ApplyEffectTask().execute(new Void[0]);
        else
            Toast.makeText(this.activity, "Unable to Process!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // A mutable ARGB_8888 copy is made on the UI thread before doInBackground, so the
        // background work gets its own bitmap rather than sourceBitmap.
        this.activity.cachedBitmap = EditActivity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
