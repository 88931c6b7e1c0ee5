package com.doomonafireball.betterpickers.datepicker;

/**
 * Stand-in for the picker library: the activity that opens a date picker gets the date here;
 * monthOfYear counts from 0.
 */
public interface h {
    void a(int reference, int year, int monthOfYear, int dayOfMonth);
}
