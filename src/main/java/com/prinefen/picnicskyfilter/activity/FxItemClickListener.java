/*
 * Handles a tap in the editor's effect list. The tapped position becomes the active effect, and a
 * new ApplyEffectTask draws the picture again.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;
import android.widget.AdapterView;

class FxItemClickListener implements AdapterView.OnItemClickListener {
    final EditActivity activity;

    FxItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * filterIndex and the adapter selection are updated before ApplyEffectTask starts.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.filterIndex = position;
        activity.fxAdapter.setSelectedPosition(position);
        // Position 0 also clears adjustFilter before the rerun; every other position keeps it.
        if (position != 0) {
            activity.new ApplyEffectTask().execute(new Void[0]);
            // Returning here stops a non-zero pick from also clearing adjustFilter and starting a
            // second task.
            return;
        }
        activity.adjustFilter = null;
        activity.new ApplyEffectTask().execute(new Void[0]);

    }
}
