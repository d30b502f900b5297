package com.prinefen.picnicskyfilter.activity;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.g;
import com.warkiz.widget.l;

class FilterSeekBarListener implements g {
    final EditActivity activity;

    FilterSeekBarListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(IndicatorSeekBar seekBar) {
    }

    @Override
    public void a(l seekParams) {
        // fromUser is shared with EditSeekBarListener, so the last bar touched sets it.
        this.activity.fromUser = seekParams.d;
    }

    @Override
    public void b(IndicatorSeekBar seekBar) {
        // Only user drags redraw. The progress is kept in overlayStrength and overlayBitmap is
        // rebuilt before UpdateImageTask runs.
        if(activity.fromUser) {
            this.activity.overlayStrength = seekBar.getProgress();
            this.activity.overlayBitmap = this.activity.applyBlurLevel(seekBar.getProgress());
            this.activity.new UpdateImageTask().execute(new Void[0]);
        }
    }
}
