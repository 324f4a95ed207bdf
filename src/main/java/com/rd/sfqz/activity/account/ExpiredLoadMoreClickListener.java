/*
 * Footer click that raises page and fetches the next expired page, using the interest-coupon
 * request for couponType 0 and the red-packet request for 1; once noMore is set it does nothing.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class ExpiredLoadMoreClickListener implements View.OnClickListener {
    final CouponsExpiredActivity activity;

    ExpiredLoadMoreClickListener(CouponsExpiredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.noMore) {
            activity.page++;
            if (activity.couponType == 0) {
                activity.requestInterestCoupons();
            } else if (1 == activity.couponType) {
                activity.requestRedPacketCoupons();
            }
        }
    }
}
