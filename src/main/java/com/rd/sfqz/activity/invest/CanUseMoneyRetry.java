package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

/**
 * After a token refresh, reloads the usable money through loadAccountMoney.
 */
class CanUseMoneyRetry implements Callback {
    CanUseMoneyListener parent;

    CanUseMoneyRetry(CanUseMoneyListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.activity.loadAccountMoney();
    }
}
