/*
 * Dialog button handler for EditRun that resets pickedShoe to an empty string, undoing any shoe
 * chosen from the list.
 */
package com.galdera.runner;

import android.content.DialogInterface;

class EditClearListener implements DialogInterface.OnClickListener {

    final EditRun activity;

    EditClearListener(EditRun activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Discards the picked shoe name.
        activity.pickedShoe = "";
    }
}
