/*
 * On pull-to-refresh, resets paging to page 1, clears the loading flag so a request may proceed,
 * and asks the activity for records.
 */
package com.rd.sfqz.activity.account;

import android.support.v4.widget.SwipeRefreshLayout;

class WithdrawRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WithdrawRecordActivity activity;

    WithdrawRecordRefreshListener(WithdrawRecordActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh() {
        activity.isLoadingMore = false;
        activity.pageIndex = 1;
        activity.requestRecords();
    }
}
