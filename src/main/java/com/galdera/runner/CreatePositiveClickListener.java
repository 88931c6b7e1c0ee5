/*
 * Keeps the Create activity for a dialog button, yet its onClick leaves every field of the
 * activity unchanged.
 */
package com.galdera.runner;

import android.content.DialogInterface;

class CreatePositiveClickListener implements DialogInterface.OnClickListener {

    final Create activity;

    CreatePositiveClickListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
