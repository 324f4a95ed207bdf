/*
 * A pull-to-refresh restarts paging: it clears the stop flag and sets page 1 before requesting, so
 * a list that reached its last page can load again.
 */
package com.rd.sfqz.activity.account;

class TransactionRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final TransactionRecordActivity activity;

    TransactionRefreshListener(final TransactionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isLoadingMore = false;
        activity.pageIndex = 1;
        activity.requestRecords();
    }
}
