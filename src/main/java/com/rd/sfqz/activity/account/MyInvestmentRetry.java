/*
 * Token-refresh callback that reloads the account funds by calling MyInvestmentActivity.loadData
 * again.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

class MyInvestmentRetry implements TokenRefreshCallback {
    final MyInvestmentListener listener;

    MyInvestmentRetry(MyInvestmentListener myInvestmentListener) {
        this.listener = myInvestmentListener;
    }

    @Override
    public void onComplete() {
        listener.activity.loadData();
    }
}
