/*
 * Loads the next red-packet page when the red-packet list comes to rest with its last row visible
 * and voucherNoMore is unset.
 */
package com.rd.sfqz.activity.account;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class RedPacketScrollListener implements OnScrollListener {
    final CouponsActivity activity;

    RedPacketScrollListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Checking only on the idle state sends one request per scroll that ends at the
            // bottom; voucher_page is raised first because RedPacketRequest reads it when sent.
            if (view.getLastVisiblePosition() == (view.getCount() - 1) && !activity.voucherNoMore) {
                activity.voucher_page++;
                activity.requestRedPackets();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
