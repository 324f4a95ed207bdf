package com.rd.sfqz.view;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 折线图数值格式: two decimals, e.g. 12.5 shows "12.50".
 */
public class MyValueFormatter implements ValueFormatter {
    /**
     * Reused for every label; "0.00" keeps a leading zero, so 0.5 gives "0.50".
     */
    private final DecimalFormat format = new DecimalFormat("0.00");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }
}
