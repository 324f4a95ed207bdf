package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

/**
 * Once the callback completes, rechargeAccount runs again on the owning activity.
 */
class RefreshCallbackAdapter implements Callback{
    final InvestAfterRechargeListener owner;

    RefreshCallbackAdapter(InvestAfterRechargeListener investAfterRechargeListener) {
        this.owner = investAfterRechargeListener;
    }

    @Override
    public void onComplete() {
        owner.activity.rechargeAccount();
    }
}
