package com.github.mikephil.charting.c;

/**
 * Stand-in for the chart library: a part of the chart that can be switched on or off and has a
 * text size; the legend is one.
 */
public class Legend {
    boolean enabled = true;
    float textSize = 10f;

    public void b(boolean enabled) {
        this.enabled = enabled;
    }

    public void b(float textSize) {
        this.textSize = textSize;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getTextSize() {
        return textSize;
    }
}
