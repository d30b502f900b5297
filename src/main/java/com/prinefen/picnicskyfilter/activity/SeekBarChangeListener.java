package com.prinefen.picnicskyfilter.activity;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

class SeekBarChangeListener implements OnSeekChangeListener {
    final EditActivity activity;

    SeekBarChangeListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(IndicatorSeekBar seekBar) {
    }

    @Override
    public void a(SeekParams seekParams) {
        activity.seekFromUser = seekParams.d;
    }

    /**
     * Zoom applies only when the flag stored by a(l) is true. Clearing it first means a second b()
     * call without a new a(l) does nothing.
     */
    @Override
    public void b(IndicatorSeekBar seekBar) {
        if (activity.seekFromUser) {
            activity.seekFromUser = false;
            activity.applyZoom((float) seekBar.getProgress());
        }
    }

}
