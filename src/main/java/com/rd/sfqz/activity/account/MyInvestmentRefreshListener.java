/*
 * Pull-to-refresh handler that reloads the account funds through loadData; the reply and error
 * listeners stop the indicator.
 */
package com.rd.sfqz.activity.account;

import android.support.v4.widget.SwipeRefreshLayout;

class MyInvestmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyInvestmentActivity activity;

    MyInvestmentRefreshListener(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
