/*
 * Handles a tap in the editor's light list. It marks the item in lightAdapter and stores it as
 * lightIndex with a fresh strength. It then decides whether opacitySeekLayout, the strength
 * slider, is shown, and starts a new ApplyEffectTask to draw the picture again.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prinefen.picnicskyfilter.R;

class LightItemClickListener implements AdapterView.OnItemClickListener {
    final EditActivity activity;

    LightItemClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.lightAdapter.setSelectedPosition(i);
        this.activity.lightIndex = i;
        // Every pick resets the strength to 4, so the previous item's strength is not carried
        // over.
        this.activity.lightStrength = 4;
        if (i != 0) {
            // The slider shows only when the flag_seek_light resource is "true"; otherwise it is
            // INVISIBLE and keeps its space.
            if (this.activity.getString(R.string.flag_seek_light).equals("true")) {
                this.activity.opacitySeekLayout.setVisibility(View.VISIBLE);
            } else {
                // This branch runs for any resource text other than exactly "true", such as "True"
                // or "1", because equals is case-sensitive.
                this.activity.opacitySeekLayout.setVisibility(View.INVISIBLE);
            }
            this.activity.new ApplyEffectTask().execute(new Void[0]);
            // Returning here keeps the position 0 steps below from running after a light was
            // chosen.
            return;
        }
        // Position 0 hides the slider and clears lightBitmap before rendering again.
        this.activity.opacitySeekLayout.setVisibility(View.INVISIBLE);
        this.activity.lightBitmap = null;
        this.activity.new ApplyEffectTask().execute(new Void[0]);
    }
}
