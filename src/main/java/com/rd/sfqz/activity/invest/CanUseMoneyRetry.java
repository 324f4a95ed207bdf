package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

/**
 * After a token refresh, reloads through loadBorrowDetail.
 */
class CanUseMoneyRetry implements Callback {
    CanUseMoneyListener parent;

    CanUseMoneyRetry(CanUseMoneyListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.activity.loadBorrowDetail();
    }
}
