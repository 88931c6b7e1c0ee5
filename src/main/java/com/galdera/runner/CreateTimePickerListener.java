package com.galdera.runner;

import android.view.View;

class CreateTimePickerListener implements View.OnClickListener {

    final Create activity;

    CreateTimePickerListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      // A new hmspicker object is built on every click, given activity.getSupportFragmentManager() and the light style.
      new com.doomonafireball.betterpickers.hmspicker.c()
                .a(activity.getSupportFragmentManager())
                .a(R.style.BetterPickersDialogFragment_Light)
                .a();
    }
}
