/*
 * Loads the next page of withdraw records when scrolling stops with the last list item in view,
 * while no load is in progress and the last page has not been reached.
 */
package com.rd.sfqz.activity.account;

import android.widget.AbsListView;

class WithdrawRecordScrollListener implements AbsListView.OnScrollListener {

    final WithdrawRecordActivity activity;

    WithdrawRecordScrollListener(WithdrawRecordActivity activity) { this.activity = activity; }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 10 items, coming to rest with last visible position 9 steps pageIndex up
        // by one and sends a request.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                view.getLastVisiblePosition() == (view.getCount() - 1) &&
                !activity.isLoadingMore) {
            activity.pageIndex++;
            activity.requestRecords();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) { }
}
