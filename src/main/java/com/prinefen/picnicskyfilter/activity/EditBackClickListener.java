/*
 * Back tap in the editor: resets the title to the editor string with the nav flag false, then runs
 * the activity's usual back handling.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;

import com.prinefen.picnicskyfilter.R;

class EditBackClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditBackClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setTitleAndNav(this.activity.getString(R.string.editor), false);
        this.activity.onBackPressed();
    }
}
