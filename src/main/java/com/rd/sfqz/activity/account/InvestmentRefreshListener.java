/*
 * Pull-to-refresh on InvestmentRecordActivity resets no_expired_nomore and sets no_expired_page
 * back to 1 before calling requestUnexpired, so the reload starts from the first page.
 */
package com.rd.sfqz.activity.account;

import android.support.v4.widget.SwipeRefreshLayout;

class InvestmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final InvestmentRecordActivity activity;

    InvestmentRefreshListener(InvestmentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.no_expired_nomore = false;
        activity.no_expired_page = 1;
        activity.requestUnexpired();
    }
}
