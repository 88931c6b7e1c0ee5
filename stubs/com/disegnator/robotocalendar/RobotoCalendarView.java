/*
 * Draws a month as rows of seven cells under a bar with < and > buttons and a title. a(Calendar)
 * rebuilds the grid and its day buttons, while a(Date) and markDay style a day's button only when
 * that day falls in the month shown. Each tap goes to the listener set by
 * setRobotoCalendarListener.
 */
package com.disegnator.robotocalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the calendar library, which no registry serves: a month grid with a title, left
 * and right buttons and a button per day, the first day under its weekday. The listener hears
 * the day tapped and the two buttons.
 */
public class RobotoCalendarView extends LinearLayout {

    public interface RobotoCalendarListener {
        void onDateSelected(Date date);

        void onLeftButtonClick();

        void onRightButtonClick();
    }

    public static final int MARKED_COLOR = 0xFFFFCC00;

    private RobotoCalendarListener listener;
    private final TextView title;
    private final LinearLayout grid;
    private Calendar month;
    private Button[] days = new Button[0];

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button left = new Button(context);
        left.setText("<");
        left.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onLeftButtonClick();
            }
        });
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button right = new Button(context);
        right.setText(">");
        right.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                listener.onRightButtonClick();
            }
        });
        bar.addView(left);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(right);
        addView(bar);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
    }

    public void setRobotoCalendarListener(RobotoCalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the month of the given calendar, with no day marked.
     */
    public void a(Calendar shown) {
        month = (Calendar) shown.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        grid.removeAllViews();
        LinearLayout week = addWeek();
        for (String name : new String[] { "S", "M", "T", "W", "T", "F", "S" }) {
            TextView label = new TextView(getContext());
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            week.addView(label, cell());
        }
        days = new Button[month.getActualMaximum(Calendar.DAY_OF_MONTH)];
        int column = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        week = addWeek();
        for (int blank = 0; blank < column; blank++) {
            week.addView(new Space(getContext()), cell());
        }
        for (int i = 0; i < days.length; i++) {
            if (column == 7) {
                week = addWeek();
                column = 0;
            }
            final Calendar day = (Calendar) month.clone();
            day.set(Calendar.DAY_OF_MONTH, i + 1);
            days[i] = new Button(getContext());
            days[i].setText(String.valueOf(i + 1));
            days[i].setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    listener.onDateSelected(day.getTime());
                }
            });
            week.addView(days[i], cell());
            column++;
        }
        while (column++ < 7) {
            week.addView(new Space(getContext()), cell());
        }
    }

    /**
     * Marks today, shown in bold blue, when it falls in the shown month.
     */
    public void a(Date today) {
        Button day = dayButton(today);
        if (day != null) {
            day.setTypeface(Typeface.DEFAULT_BOLD);
            day.setTextColor(Color.BLUE);
        }
    }

    /**
     * Marks a day that holds an event, when it falls in the shown month.
     */
    public void markDay(Date date) {
        Button day = dayButton(date);
        if (day != null) {
            day.setBackgroundColor(MARKED_COLOR);
        }
    }

    private Button dayButton(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (month == null || c.get(Calendar.YEAR) != month.get(Calendar.YEAR) || c.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
            return null;
        }
        return days[c.get(Calendar.DAY_OF_MONTH) - 1];
    }

    private LinearLayout addWeek() {
        LinearLayout week = new LinearLayout(getContext());
        grid.addView(week);
        return week;
    }

    private static LayoutParams cell() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
