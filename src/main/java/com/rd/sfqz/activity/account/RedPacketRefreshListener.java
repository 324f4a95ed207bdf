/*
 * Swipe-refresh handler for the coupons screen's red-packet list. It resets the voucherNoMore and
 * voucher_page fields it shares with the activity.
 */
package com.rd.sfqz.activity.account;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh for the red-packet list.
 */
class RedPacketRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CouponsActivity activity;

    RedPacketRefreshListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Clears the last-page flag and restarts at page 1 before requesting.
        activity.voucherNoMore = false;
        activity.voucher_page = 1;
        // Called last, so the request sees page 1.
        activity.requestRedPackets();
    }
}
