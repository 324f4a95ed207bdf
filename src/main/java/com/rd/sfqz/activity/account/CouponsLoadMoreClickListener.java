/*
 * Footer click that fetches the next coupon page, raising rate_page first because the request
 * reads it when sent; once rateNoMore is set it does nothing.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class CouponsLoadMoreClickListener implements View.OnClickListener {
    final CouponsActivity activity;

    CouponsLoadMoreClickListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.rateNoMore) {
            activity.rate_page++;
            activity.requestCoupons();
        }
    }
}
