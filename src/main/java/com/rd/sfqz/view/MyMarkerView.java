/*
 * A chart marker that writes the highlighted entry's value into its TextView, always with two
 * decimals (3 shows "3.00").
 */
package com.rd.sfqz.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.rd.sfqz.R;

import java.text.DecimalFormat;

/**
 * 折线图选中点提示: shows the selected value with two decimals in marker_tv_content.
 */
public class MyMarkerView extends MarkerView {
    private final TextView contentText;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentText = (TextView) findViewById(R.id.marker_tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The decimal mark follows the default locale, as DecimalFormat uses it.
        contentText.setText(new DecimalFormat("0.00").format(e.getVal()));
    }
}
