/*
 * Loads the next page of the friends list when scrolling stops with the last row on screen.
 */
package com.rd.sfqz.activity.account;

import android.widget.AbsListView;

class FriendListScrollListener implements AbsListView.OnScrollListener {
    final MyFriendsActivity activity;

    FriendListScrollListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This fires only on the idle state and only when the last visible position equals count
        // minus one; with 10 rows that is position 9. The loading flag blocks a second request
        // while one is running and after the last page.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view
                .getCount() - 1) {
            if (!activity.loading) {
                activity.page++;
                activity.loadData();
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
