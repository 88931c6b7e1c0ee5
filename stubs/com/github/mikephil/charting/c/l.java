package com.github.mikephil.charting.c;

import com.github.mikephil.charting.h.i;

/**
 * Stand-in for the chart library: a y axis, with the formatter of its labels.
 */
public class l extends Legend {
    i formatter;

    public void a(i formatter) {
        this.formatter = formatter;
    }

    public String label(float value) {
        return formatter == null ? String.valueOf(value) : formatter.a(value);
    }
}
