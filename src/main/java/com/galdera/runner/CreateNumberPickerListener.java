package com.galdera.runner;

import android.view.View;

class CreateNumberPickerListener implements View.OnClickListener {

    final Create activity;

    CreateNumberPickerListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      // A new numberpicker object is built per click, given activity.getSupportFragmentManager(), the light style and
      // b(8).
      new com.doomonafireball.betterpickers.numberpicker.c()
                .a(activity.getSupportFragmentManager())
                .a(R.style.BetterPickersDialogFragment_Light)
                .b(8)
                .a();
    }
}
