package com.prinefen.picnicskyfilter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prinefen.picnicskyfilter.R;

class EditOverlayItemClickListener implements AdapterView.OnItemClickListener {
    final EditActivity activity;

    EditOverlayItemClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.overlayAdapter.setSelectedPosition(i);
        this.activity.overlayIndex = i;
        // Position 0 clears overlayBitmap and hides the overlay slider. Other positions render and
        // remove the opacity slider with GONE.
        if (i != 0) {
            this.activity.new ApplyEffectTask().execute(new Void[0]);
            this.activity.opacitySeekLayout.setVisibility(View.GONE);
            // The overlay slider shows only when flag_seek_overlay is "true"; otherwise it is
            // INVISIBLE and keeps its space.
            if (this.activity.getString(R.string.flag_seek_overlay).equals("true")) {
                this.activity.overlaySeekLayout.setVisibility(View.VISIBLE);
            } else {
                this.activity.overlaySeekLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            this.activity.overlaySeekLayout.setVisibility(View.INVISIBLE);
            this.activity.overlayBitmap = null;
            this.activity.new ApplyEffectTask().execute(new Void[0]);
        }
    }
}
