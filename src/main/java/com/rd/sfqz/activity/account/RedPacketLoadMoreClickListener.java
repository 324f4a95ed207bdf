/*
 * Footer click that fetches the next red-packet page, raising voucher_page first because the
 * request reads it when sent; once voucherNoMore is set it does nothing.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class RedPacketLoadMoreClickListener implements View.OnClickListener {
    final CouponsActivity activity;

    RedPacketLoadMoreClickListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.voucherNoMore) {
            activity.voucher_page++;
            activity.requestRedPackets();
        }
    }
}
