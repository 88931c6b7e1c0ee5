package com.github.mikephil.charting.d;

import java.util.List;

/**
 * Stand-in for the chart library: the data of a line chart, its x labels and its one line.
 */
public class i {
    private final List<String> xLabels;
    private final j set;
    public float valueTextSize = 9f;
    public boolean drawValues = true;

    public i(List<String> xLabels, j set) {
        this.xLabels = xLabels;
        this.set = set;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public j getDataSet() {
        return set;
    }

    public void a(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void a(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
