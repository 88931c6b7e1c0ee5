package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library: the x axis. Only its position and text size change what is
 * drawn; the other settings are accepted.
 */
public class j extends Legend {
    public k position = k.BOTTOM;

    public void a(k position) {
        this.position = position;
    }

    public void a(boolean value) {
    }

    public void c(boolean value) {
    }

    public void a(float value) {
    }
}
