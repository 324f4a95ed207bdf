/*
 * Scroll handler that gives the expired investment list load-more paging. It raises the activity's
 * expired_page and calls requestExpired. The pull-down refresh listener resets the same
 * expired_page and expired_nomore fields.
 */
package com.rd.sfqz.activity.account;

import android.widget.AbsListView;

/**
 * 已到期ScrollListener
 */
class InvestmentExpiredScrollListener implements AbsListView.OnScrollListener {
    final InvestmentRecordActivity activity;

    /**
     * 已到期ScrollListener
     *
     * @param mActivity 投资记录Activity
     */
    InvestmentExpiredScrollListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    /**
     * Requests the next page only when scrolling settles with the last row visible, pages remain
     * and none is on its way. Each such stop adds one page.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1 && !activity.expired_nomore) {
            // The page is raised before requestExpired reads it, for example from 1 to 2 for the
            // second fetch.
            activity.expired_page++;
            activity.requestExpired();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
