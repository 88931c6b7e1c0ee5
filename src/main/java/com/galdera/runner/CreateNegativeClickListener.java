/*
 * Dialog button handler for Create that keeps the activity but takes no action when pressed.
 */
package com.galdera.runner;

import android.content.DialogInterface;

class CreateNegativeClickListener implements DialogInterface.OnClickListener {

    final Create activity;

    CreateNegativeClickListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
