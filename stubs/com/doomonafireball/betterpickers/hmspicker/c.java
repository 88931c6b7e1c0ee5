package com.doomonafireball.betterpickers.hmspicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.doomonafireball.betterpickers.PickerBuilder;
import com.doomonafireball.betterpickers.PickerDialog;

/**
 * Stand-in for the picker library's duration picker builder: a() shows three number wheels,
 * hours, minutes and seconds, and OK hands them to the activity's handler (g).
 */
public class c extends PickerBuilder<c> {
    public void a() {
        show(new DurationDialog(), "hms_picker");
    }

    public static class DurationDialog extends PickerDialog {
        private final NumberPicker[] wheels = new NumberPicker[3];

        @Override
        protected View makeView(Context context) {
            LinearLayout row = new LinearLayout(context);
            int[] max = { 99, 59, 59 };
            for (int i = 0; i < 3; i++) {
                wheels[i] = new NumberPicker(context);
                wheels[i].setMinValue(0);
                wheels[i].setMaxValue(max[i]);
                row.addView(wheels[i]);
            }
            return row;
        }

        @Override
        protected void deliver(Activity activity) {
            ((g) activity).b(0, wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
        }
    }
}
