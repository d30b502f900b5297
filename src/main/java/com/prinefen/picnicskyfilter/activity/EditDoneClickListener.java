package com.prinefen.picnicskyfilter.activity;

import android.app.AlertDialog;
import android.view.View;

import com.prinefen.picnicskyfilter.R;

class EditDoneClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditDoneClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setTitleAndNav(this.activity.getString(R.string.editor), false);
        // While the frame or fx panel is open, Done only closes that panel and
        // clears the tab highlight instead of asking to save.
        if (this.activity.frameLayout.getVisibility() == View.VISIBLE || this.activity.fxLayout.getVisibility() == View.VISIBLE) {
            this.activity.switchPanel(null, this.activity.activePanel, 0);
            this.activity.highlightTab(null, this.activity.activeToolView);
            return;
        }
        // Otherwise asks whether to save; the two listeners handle the answers.
        new AlertDialog.Builder(this.activity.activity).setTitle(this.activity.getString(R.string.alert)).setMessage(this.activity.getString(R.string.save_message)).setPositiveButton("Yes", new EditSaveConfirmListener(this)).setNegativeButton("Non", new EditSaveCancelListener(this)).create().show();
    }
}
