package com.galdera.runner;

import android.content.DialogInterface;

class CreateApplyListener implements DialogInterface.OnClickListener {

    final Create activity;

    CreateApplyListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Writes pickedShoe, as last set by the item or clear listeners, into shoeInput.
        activity.shoeInput.setText(activity.pickedShoe);
    }
}
