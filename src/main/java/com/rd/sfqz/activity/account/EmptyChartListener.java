/*
 * Chart value-selection listener whose two callbacks are empty. Selecting or clearing a chart
 * value does nothing, and the stored activity is not read here.
 */
package com.rd.sfqz.activity.account;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class EmptyChartListener implements OnChartValueSelectedListener {
    final MyFriendsActivity activity;

    EmptyChartListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {

    }
}
