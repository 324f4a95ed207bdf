package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 2.x (not served by any registry): an axis; it may draw grid lines. */
public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
