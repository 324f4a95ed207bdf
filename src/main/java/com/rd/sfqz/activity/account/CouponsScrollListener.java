/*
 * Loads the next coupon page when the coupon list comes to rest with its last row visible and
 * rateNoMore is unset.
 */
package com.rd.sfqz.activity.account;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class CouponsScrollListener implements OnScrollListener {
    final CouponsActivity activity;

    CouponsScrollListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Checking only on the idle state sends one request per scroll that ends at the
            // bottom; rate_page is raised before the call because CouponsRequest reads it when
            // sent.
            if (view.getLastVisiblePosition() == (view.getCount() - 1) && !activity.rateNoMore) {
                activity.rate_page++;
                activity.requestCoupons();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
