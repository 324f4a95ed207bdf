/*
 * Retry hook that reaches the activity only through the stored listener, so nothing runs until the
 * owner's token refresh calls onComplete.
 */
package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

/**
 * Once the callback completes, rechargeAccount runs again on the owning activity.
 */
class InvestRechargeRetryCallback implements Callback{
    final InvestAfterRechargeListener owner;

    InvestRechargeRetryCallback(InvestAfterRechargeListener investAfterRechargeListener) {
        this.owner = investAfterRechargeListener;
    }

    @Override
    public void onComplete() {
        owner.activity.rechargeAccount();
    }
}
