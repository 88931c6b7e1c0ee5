package com.github.mikephil.charting.h;

/**
 * Stand-in for the chart library, which no registry serves: turns a value into its label.
 */
public interface i {
    String a(float value);
}
