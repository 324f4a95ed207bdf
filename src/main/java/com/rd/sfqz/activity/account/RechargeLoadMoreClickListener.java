/*
 * Load-more button handler for the recharge records. It advances pageIndex and calls
 * requestRecords, unless isLoadingMore is set.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class RechargeLoadMoreClickListener implements View.OnClickListener {
    final RechargeRecordActivity activity;

    RechargeLoadMoreClickListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isLoadingMore) {
            activity.pageIndex++;
            activity.requestRecords();
        }
    }
}
