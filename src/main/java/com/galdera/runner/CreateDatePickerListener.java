package com.galdera.runner;

import android.view.View;

class CreateDatePickerListener implements View.OnClickListener {

    final Create activity;

    CreateDatePickerListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      // A new datepicker object is built on every click, given activity.getSupportFragmentManager() and the light style.
      new com.doomonafireball.betterpickers.datepicker.d()
                .a(activity.getSupportFragmentManager())
                .a(R.style.BetterPickersDialogFragment_Light)
                .a();
    }
}
