package com.rd.sfqz.activity.more;

import android.widget.AbsListView;

/**
 * 滑动监听
 */
class NoticesScrollListener implements AbsListView.OnScrollListener {

    final NoticesActivity activity;

    NoticesScrollListener(NoticesActivity noticesActivity) {
        activity = noticesActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fetch the next page only when scrolling stops with the last list row in view, no page is
        // on its way and more pages remain.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!activity.isLoadingMore) {
                activity.page++;
                activity.loadNotices();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
