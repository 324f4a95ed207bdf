/*
 * Swipe-refresh handler that restarts the expired investment list. It resets the paging fields it
 * shares with the scroll listener, which advances the same page counter.
 */
package com.rd.sfqz.activity.account;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 已到期列表下拉刷新
 */
class InvestmentExpiredRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final InvestmentRecordActivity activity;

    /**
     * 已到期列表下拉刷新
     *
     * @param mActivity 投资记录Activity
     */
    InvestmentExpiredRefreshListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    /**
     * A pull-down resets the expired list to page 1 and clears its no-more flag before requesting
     * again.
     */
    @Override
    public void onRefresh() {
        activity.expired_nomore = false;
        activity.expired_page = 1;
        // requestExpired reads expired_page, so both fields must be reset before this call.
        activity.requestExpired();
    }
}
