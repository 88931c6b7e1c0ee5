/*
 * Sets up CalMain's calendar on the thread of whichever handler this task is posted to. It binds
 * the view and its listener, resets monthOffset, takes today's date in the default locale, stores
 * its month, year and day, and loads that month's events.
 */
package com.galdera.runner;

import com.disegnator.robotocalendar.RobotoCalendarView;

import java.util.Calendar;
import java.util.Locale;

class CalendarSetupTask implements Runnable {

    final PostRunnable task;

    CalendarSetupTask(PostRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.calendarView = (RobotoCalendarView) task.activity.findViewById(R.id.robotoCalendarPicker);
        task.activity.calendarView.setRobotoCalendarListener(task.activity);
        task.activity.monthOffset = 0;
        task.activity.calendar = Calendar.getInstance(Locale.getDefault());
        task.activity.calendarView.a(task.activity.calendar);
        task.activity.calendarView.a(task.activity.calendar.getTime());

        task.activity.currentMonth = task.activity.calendar.get(Calendar.MONTH);
        task.activity.currentYear = task.activity.calendar.get(Calendar.YEAR);
        task.activity.currentDay = task.activity.calendar.get(Calendar.DATE);

        int month = task.activity.calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, so March (2) becomes 3 before it reaches
        // loadEventsForMonth.
        task.activity.loadEventsForMonth(month + 1);
    }
}
