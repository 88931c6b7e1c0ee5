package com.doomonafireball.betterpickers.calendardatepicker;

/**
 * Stand-in for the picker library: gets the date picked in the calendar dialog (b); monthOfYear
 * counts from 0.
 */
public interface e {
    void a(b dialog, int year, int monthOfYear, int dayOfMonth);
}
