/*
 * Dialog button handler that sets Create's pickedShoe to the empty string; it changes no view and
 * stores nothing.
 */
package com.galdera.runner;

import android.content.DialogInterface;

class CreateClearShoeListener implements DialogInterface.OnClickListener {

    final Create activity;

    CreateClearShoeListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Discards the picked shoe name.
        activity.pickedShoe = "";
    }
}
