/*
 * Handles a tap in the editor's frame list. The tapped position becomes EditActivity.frameIndex, a
 * new ApplyEffectTask draws the picture again, and frameAdapter marks the tapped item.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;
import android.widget.AdapterView;

class FrameItemClickListener implements AdapterView.OnItemClickListener {
    final EditActivity activity;

    FrameItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * frameIndex is set before the task starts, so both branches run with the new index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.frameIndex = position;
        // Both branches rerun ApplyEffectTask; position 0 first clears frameBitmap, so that rerun
        // starts with no frame bitmap.
        if (position != 0) {
            activity.new ApplyEffectTask().execute(new Void[0]);
        } else {
            activity.frameBitmap = null;
            activity.new ApplyEffectTask().execute(new Void[0]);
        }
        // The adapter's mark follows the tap, so the list always shows the frame that was chosen
        // last.
        activity.frameAdapter.setSelectedPosition(position);
    }

}
