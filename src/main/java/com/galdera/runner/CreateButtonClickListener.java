/*
 * Forwards each click to Create.create, passing the clicked view along.
 */
package com.galdera.runner;

import android.view.View;

class CreateButtonClickListener implements View.OnClickListener {

    final Create activity;

    CreateButtonClickListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.create(v);
    }
}
