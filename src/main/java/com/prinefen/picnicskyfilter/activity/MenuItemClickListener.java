/*
 * Only R.id.menu_rate is acted on: it opens the RateUtils rate dialog over the stored
 * MainActivity. Returning true tells PopupMenu the click was consumed, and returning false for any
 * other id lets it be handled elsewhere.
 */
package com.prinefen.picnicskyfilter.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.ads.RateUtils;

import com.prinefen.picnicskyfilter.R;

/**
 * Items of the main screen's menu_item popup. Unknown ids are left unhandled.
 */
class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final MainActivity activity;

    //constructor
    MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_rate) {
            RateUtils.showRateDialog(activity);
            return true;
        }
        return false;
    }
}
