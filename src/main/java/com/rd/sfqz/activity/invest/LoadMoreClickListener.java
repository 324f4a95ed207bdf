/*
 * Footer tap handler that loads the next page of records unless isLoading marks the last page
 * reached; page is incremented before the request reads it.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    final InvestDetailsActivity activity;

    LoadMoreClickListener(InvestDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLoading) {
            activity.page++;
            activity.requestTenderRecords();
        }
    }
}
