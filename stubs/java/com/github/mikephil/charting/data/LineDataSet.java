package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** Stand-in for MPAndroidChart 2.x (not served by any registry): the entries of one line and how it is drawn (sizes in dp). */
public class LineDataSet {
    private final List<Entry> yVals;
    private final String label;
    private float lineWidth = 1f, circleSize = 4f;
    private int color = Color.rgb(140, 234, 255), circleColor = color, fillColor = color;
    private boolean drawFilled;
    private ValueFormatter valueFormatter;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<Entry> getYVals() { return yVals; }
    /**
     * Stored as given, unlike the library, which clamps the line width to 0.2–10 dp and converts
     * it and the circle size to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public float getLineWidth() { return lineWidth; }
    public void setCircleSize(float size) { circleSize = size; }
    public float getCircleSize() { return circleSize; }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setCircleColor(int color) { circleColor = color; }
    public int getCircleColor() { return circleColor; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setFillColor(int color) { fillColor = color; }
    public int getFillColor() { return fillColor; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
}
