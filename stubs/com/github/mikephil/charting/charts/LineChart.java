/*
 * Settings and data handed to the chart are only stored, and onDraw reads them when drawing,
 * scaling the points between their smallest and largest value and spacing them evenly by label
 * index, so callers may set them in any order.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.c.Legend;
import com.github.mikephil.charting.c.j;
import com.github.mikephil.charting.c.k;
import com.github.mikephil.charting.c.l;
import com.github.mikephil.charting.d.h;
import com.github.mikephil.charting.d.i;

import java.util.List;

/**
 * Stand-in for the chart library's line chart, which no registry serves: it holds the data it is
 * given and draws it plainly, the line through the points, the x labels, and the y values through
 * the left axis formatter; the no-data text when there is nothing to draw. Touch and animation
 * settings are accepted and do nothing.
 */
public class LineChart extends View {
    private i data;
    private String description = "";
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground;
    private boolean drawBorders;
    private final j xAxis = new j();
    private final l leftAxis = new l();
    private final l rightAxis = new l();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataTextDescription(String text) {
        this.noDataText = text;
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean draw) {
        this.drawGridBackground = draw;
    }

    public void setDrawBorders(boolean draw) {
        this.drawBorders = draw;
    }

    public j getXAxis() {
        return xAxis;
    }

    public l getAxisLeft() {
        return leftAxis;
    }

    /**
     * Settings made on the right axis are stored, but onDraw never reads them, so this stub never
     * draws a right axis; the library draws one by default.
     */
    public l getAxisRight() {
        return rightAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(i data) {
        this.data = data;
    }

    public i getData() {
        return data;
    }

    public void a(int durationX, int durationY) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), hgt = getHeight();
        float text = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(text);
        paint.setColor(Color.BLACK);
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            canvas.drawText(noDataText, 10, hgt / 2f, paint);
            return;
        }
        List<h> entries = data.getDataSet().getEntries();
        List<String> labels = data.getXLabels();
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (h e : entries) {
            min = Math.min(min, e.getValue());
            max = Math.max(max, e.getValue());
        }
        if (max == min) {
            max = min + 1;
        }
        float left = leftAxis.isEnabled() ? text * 5 : text, right = w - text * 3, top = text * 2;
        float bottom = hgt - text * 2;
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(Color.BLACK);
        if (leftAxis.isEnabled()) {
            canvas.drawText(leftAxis.label(max), 2, top + text / 2, paint);
            canvas.drawText(leftAxis.label(min), 2, bottom, paint);
        }
        float step = (right - left) / Math.max(1, labels.size() - 1);
        if (xAxis.isEnabled()) {
            float y = xAxis.position == k.BOTTOM ? hgt - 4 : text;
            for (int n = 0; n < labels.size(); n++) {
                canvas.drawText(labels.get(n), left + n * step - text, y, paint);
            }
        }
        Path line = new Path();
        for (int n = 0; n < entries.size(); n++) {
            float x = left + entries.get(n).getIndex() * step;
            float y = bottom - (entries.get(n).getValue() - min) / (max - min) * (bottom - top);
            if (n == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            if (data.drawValues) {
                paint.setColor(data.getDataSet().valueColor);
                paint.setTextSize(data.valueTextSize * getResources().getDisplayMetrics().density);
                float v = entries.get(n).getValue();
                canvas.drawText(data.getDataSet().formatter == null ? String.valueOf(v) : data.getDataSet().formatter.a(v), x, y - 6, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(data.getDataSet().color);
        paint.setStrokeWidth(data.getDataSet().lineWidth);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(text);
        paint.setColor(Color.BLACK);
        if (legend.isEnabled()) {
            canvas.drawText(data.getDataSet().getLabel(), left, text, paint);
        }
        canvas.drawText(description, right - paint.measureText(description), hgt - 4, paint);
    }
}
