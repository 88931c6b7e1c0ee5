package com.github.mikephil.charting.d;

import com.github.mikephil.charting.h.i;

import java.util.List;

/**
 * Stand-in for the chart library: a line's points and label, with its colour, width and the
 * formatter of its value labels; the other style settings are accepted.
 */
public class j {
    private final List<h> entries;
    private final String label;
    public int color = 0xFF000000;
    public int valueColor = 0xFF000000;
    public float lineWidth = 1f;
    public i formatter;

    public j(List<h> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<h> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void a(int color) {
        this.color = color;
    }

    public void d(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void g(int valueColor) {
        this.valueColor = valueColor;
    }

    public void a(i formatter) {
        this.formatter = formatter;
    }

    public void b(float value) {
    }

    public void b(boolean value) {
    }

    public void c(boolean value) {
    }

    public void c(float value) {
    }

    public void d(int color) {
    }

    public void h(int color) {
    }
}
