/*
 * Loads the next expired page when the list comes to rest with its last row visible and noMore is
 * unset, sending the interest-coupon request for couponType 0 and the red-packet request for 1.
 */
package com.rd.sfqz.activity.account;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ExpiredScrollListener implements OnScrollListener {
    final CouponsExpiredActivity activity;

    ExpiredScrollListener(CouponsExpiredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Checking only on the idle state gives one request per scroll that ends at the
            // bottom. page is raised before the request because the request reads it when sent,
            // and an error listener lowers it again on failure.
            if (view.getLastVisiblePosition() == (view.getCount() - 1) && !activity.noMore) {
                activity.page++;
                if (activity.couponType == 0) {
                    activity.requestInterestCoupons();
                } else if (1 == activity.couponType) {
                    activity.requestRedPacketCoupons();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
