package com.galdera.runner;

import android.content.DialogInterface;

class CreateClearNoteListener implements DialogInterface.OnClickListener {

    final Create activity;

    CreateClearNoteListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Discards the picked shoe name by setting unusedNote to an empty string.
        activity.unusedNote = "";
    }
}
