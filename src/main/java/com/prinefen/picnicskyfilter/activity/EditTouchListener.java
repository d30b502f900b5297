/*
 * Touch listener for the edit screen. Every event, move or not, ends in ViewTouchListener.onTouch,
 * and its return value decides whether the event is consumed.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.MotionEvent;
import android.view.View;

import com.prinefen.picnicskyfilter.utils.ViewTouchListener;

class EditTouchListener extends ViewTouchListener	{
    final EditActivity activity;

    EditTouchListener(EditActivity activity){
        this.activity =activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
        } else {
            // The action value read here is not stored, so this branch leaves all state as it was.
            motionEvent.getAction();
        }
        return super.onTouch(view, motionEvent);
    }
}
