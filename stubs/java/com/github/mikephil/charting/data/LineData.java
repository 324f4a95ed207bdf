package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart 2.x (not served by any registry): the x labels and the line data sets of a chart. */
public class LineData {
    private final List<String> xVals;
    private final List<LineDataSet> dataSets = new ArrayList<LineDataSet>();

    public LineData(List<String> xVals, LineDataSet dataSet) {
        this.xVals = xVals;
        dataSets.add(dataSet);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
