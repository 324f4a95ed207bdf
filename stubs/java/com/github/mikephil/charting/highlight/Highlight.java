package com.github.mikephil.charting.highlight;

/** Stand-in for MPAndroidChart 2.x (not served by any registry): which entry of which data set is selected. */
public class Highlight {
    /**
     * The library's class also has getters for both indexes; this stub keeps them but offers no
     * way to read them.
     */
    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }
}
