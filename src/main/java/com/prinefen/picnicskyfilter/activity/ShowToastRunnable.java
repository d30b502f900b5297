/*
 * Shows message in a custom toast inflated from layout_toast, centered on screen with short
 * duration. The activity's previous toast is cancelled first, so quick repeated calls replace the
 * message instead of queueing it.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prinefen.picnicskyfilter.R;

class ShowToastRunnable implements Runnable {
    final EditActivity activity;
    final String message;

    ShowToastRunnable(EditActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.activity.toast != null)
            this.activity.toast.cancel();
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.layout_toast, null);
        ((TextView) inflate.findViewById(R.id.texttoast)).setText(this.message);
        // Storing the new toast on the activity lets the next run cancel it before showing its
        // own.
        this.activity.toast = new Toast(this.activity.getApplicationContext());
        this.activity.toast.setView(inflate);
        this.activity.toast.setDuration(Toast.LENGTH_SHORT);
        this.activity.toast.setGravity(Gravity.CENTER, 0, 0);
        this.activity.toast.show();
    }
}
