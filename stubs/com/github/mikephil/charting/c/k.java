package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library: where the x axis labels go.
 */
public enum k {
    BOTTOM
}
