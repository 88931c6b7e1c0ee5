package com.doomonafireball.betterpickers.hmspicker;

/**
 * Stand-in for the picker library: the activity that opens a duration picker gets the hours,
 * minutes and seconds here.
 */
public interface g {
    void b(int reference, int hours, int minutes, int seconds);
}
