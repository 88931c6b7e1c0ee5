package com.doomonafireball.betterpickers.numberpicker;

/**
 * Stand-in for the picker library: the activity that opens a number picker gets the number here,
 * as its whole part, its fraction, its sign and the full value.
 */
public interface g {
    void a(int reference, int number, double decimal, boolean isNegative, double fullNumber);
}
