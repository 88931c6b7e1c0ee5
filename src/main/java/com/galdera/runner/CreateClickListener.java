/*
 * Opens the Create activity on click, building the Intent from CalMain's application context
 * rather than the activity itself.
 */
package com.galdera.runner;

import android.content.Intent;
import android.view.View;

class CreateClickListener implements View.OnClickListener {

    final CalMain activity;

    CreateClickListener(CalMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), Create.class);
        activity.startActivity(intent);
    }
}
