/*
 * Pull-to-refresh on the expired screen clears noMore and goes back to page 1 before
 * re-requesting, because the request reads page when sent; couponType 0 reloads interest coupons
 * and 1 reloads red packets.
 */
package com.rd.sfqz.activity.account;

import android.support.v4.widget.SwipeRefreshLayout;

class ExpiredRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CouponsExpiredActivity activity;

    ExpiredRefreshListener(CouponsExpiredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.noMore = false;
        activity.page = 1;
        if (activity.couponType == 0) {
            activity.requestInterestCoupons();
        } else if (1 == activity.couponType) {
            activity.requestRedPacketCoupons();
        }
    }
}
