/*
 * Requests the next page of recharge records when scrolling stops with the last row on screen.
 */
package com.rd.sfqz.activity.account;

import android.widget.AbsListView;

class RechargeScrollListener implements AbsListView.OnScrollListener {
    final RechargeRecordActivity activity;

    RechargeScrollListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This fires only on the idle state and only when the last visible position equals count
        // minus one; with 20 rows that is position 19. isLoadingMore keeps pageIndex from
        // advancing while it is set.
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view
                .getCount() - 1) {
            if (!activity.isLoadingMore) {
                activity.pageIndex++;
                activity.requestRecords();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount) {

    }
}
