package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 2.x (not served by any registry): a y axis (the stand-in draws no limit lines). */
public class YAxis extends AxisBase {
    private boolean startAtZero = true;

    public void removeAllLimitLines() {
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }
}
