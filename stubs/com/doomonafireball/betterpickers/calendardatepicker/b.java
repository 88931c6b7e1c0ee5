package com.doomonafireball.betterpickers.calendardatepicker;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.DatePicker;

import com.doomonafireball.betterpickers.PickerDialog;

/**
 * Stand-in for the picker library's calendar date dialog: Android's DatePicker with its calendar,
 * opened on the given day; OK hands the picked day to the listener (e).
 */
public class b extends PickerDialog {
    private e listener;
    private int year, month, day;
    private DatePicker picker;

    public static b a(e listener, int year, int month, int day) {
        b dialog = new b();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        return dialog;
    }

    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    protected View makeView(Context context) {
        picker = new DatePicker(context);
        picker.updateDate(year, month, day);
        return picker;
    }

    @Override
    protected void deliver(Activity activity) {
        listener.a(this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }
}
