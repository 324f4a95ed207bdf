package com.rd.sfqz.activity.more;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新监听
 */
class NoticesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NoticesActivity activity;

    NoticesRefreshListener(NoticesActivity noticesActivity) {
        activity = noticesActivity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh drops a page still on its way, restarts at page 1 and clears the flag so
        // paging works again.
        activity.requestQueue.cancelAll("NoticesActivity");
        activity.isLoadingMore = false;
        activity.page = 1;
        activity.loadNotices();
    }

}
