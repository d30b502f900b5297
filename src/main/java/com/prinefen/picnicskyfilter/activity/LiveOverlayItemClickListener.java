/*
 * Handles a tap in LiveFilterActivity's overlay list. It builds a blend config from
 * overlayFileNames and the overlayimgpath resource, joins it with overlayPath into photoPath, and
 * passes photoPath to cameraView.setFilterWithConfig so the live preview changes.
 * currentFilterName keeps only the blend part.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.prinefen.picnicskyfilter.R;

/**
 * Builds the filter config from the chosen overlay and keeps the beautify part held in
 * overlayPath.
 */
class LiveOverlayItemClickListener implements AdapterView.OnItemClickListener {

    final LiveFilterActivity activity;

    //constructor
    LiveOverlayItemClickListener(LiveFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is marked before the bounds check, so a position with no overlay file still
        // shows as chosen.
        activity.filterAdapter.setSelectedPosition(position);

        // Positions beyond the overlay list show a toast instead of indexing out of bounds.
        if (position < activity.overlayFileNames.length) {
            if (position != 0) {
                // For example, position 2 gives "@blend linearburn <overlay dir>/<name 2> 100"
                // followed by the beautify config.
                activity.currentFilterName = "@blend linearburn " +
                        activity.getResources().getString(R.string.overlayimgpath) +
                        "/" + activity.overlayFileNames[position] + " 100";
                activity.photoPath = activity.currentFilterName + " " + activity.overlayPath;
            } else {
                // Position 0 clears the blend, so only the beautify part is applied.
                activity.currentFilterName = "";
                activity.photoPath = activity.overlayPath;
            }

            // Both branches end here, so the preview always receives the photoPath that was just
            // built.
            activity.cameraView.setFilterWithConfig(activity.photoPath);
        } else {
            // The toast takes the static LiveFilterActivity.instance as its context rather than
            // the activity field.
            Toast.makeText(LiveFilterActivity.instance, "Problem for loading the filter " + position, Toast.LENGTH_LONG).show();
        }

    }
}
