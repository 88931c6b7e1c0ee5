package com.github.mikephil.charting.d;

/**
 * Stand-in for the chart library: one point, its value and the index of its x label.
 */
public class h {
    private final float value;
    private final int index;

    public h(float value, int index) {
        this.value = value;
        this.index = index;
    }

    public float getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }
}
