package com.rd.sfqz.activity.account;

import android.widget.AbsListView;

class TransactionScrollListener implements AbsListView.OnScrollListener {

    final TransactionRecordActivity activity;

    TransactionScrollListener(final TransactionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Pages forward only when scrolling stops with the last row visible. The isLoadingMore
        // check stops paging past the final page and while a page is on its way.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!activity.isLoadingMore) {
                activity.pageIndex++;
                activity.requestRecords();
            }
        }
    }
}
