package com.doomonafireball.betterpickers.datepicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.doomonafireball.betterpickers.PickerBuilder;
import com.doomonafireball.betterpickers.PickerDialog;

/**
 * Stand-in for the picker library's date picker builder: a() shows Android's DatePicker and OK
 * hands the date to the activity's handler (h).
 */
public class d extends PickerBuilder<d> {
    public void a() {
        show(new DateDialog(), "date_picker");
    }

    public static class DateDialog extends PickerDialog {
        private DatePicker picker;

        @Override
        protected View makeView(Context context) {
            picker = new DatePicker(context);
            picker.setCalendarViewShown(false);
            return picker;
        }

        @Override
        protected void deliver(Activity activity) {
            ((h) activity).a(0, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        }
    }
}
