package com.galdera.runner;

import android.view.View;

class EditNumberPickerListener implements View.OnClickListener {

    final EditRun activity;

    EditNumberPickerListener(EditRun activity) {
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
