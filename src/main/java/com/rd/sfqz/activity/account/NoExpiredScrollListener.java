package com.rd.sfqz.activity.account;

import android.widget.AbsListView;

/**
 * 未到期ScrollListener
 */
class NoExpiredScrollListener implements AbsListView.OnScrollListener {
    final InvestmentRecordActivity activity;

    /**
     * 未到期ScrollListener
     *
     * @param mActivity 投资记录Activity
     */
    NoExpiredScrollListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    /**
     * Fetches the next page only when scrolling stops with the last row visible, pages remain and
     * none is on its way. Each such stop advances the page by one.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1 && !activity.no_expired_nomore) {
            activity.no_expired_page++;
            activity.requestUnexpired();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
