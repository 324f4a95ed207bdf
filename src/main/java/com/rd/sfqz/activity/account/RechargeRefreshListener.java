/*
 * Pull-to-refresh handler that restarts the recharge records from the first page.
 */
package com.rd.sfqz.activity.account;

import android.support.v4.widget.SwipeRefreshLayout;

class RechargeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RechargeRecordActivity activity;

    RechargeRefreshListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Clearing isLoadingMore and setting pageIndex to 1 before requestRecords means a refresh
        // asks for page 1 again. It also lets the scroll and load-more listeners, which check
        // isLoadingMore, fetch again.
        activity.isLoadingMore = false;
        activity.pageIndex = 1;
        activity.requestRecords();
    }
}
