/*
 * Forwards each click to CalMain.loadRecent, passing along the clicked view.
 */
package com.galdera.runner;

import android.view.View;

class RecentClickListener implements View.OnClickListener {

    final CalMain activity;

    RecentClickListener(CalMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRecent(v);
    }
}
