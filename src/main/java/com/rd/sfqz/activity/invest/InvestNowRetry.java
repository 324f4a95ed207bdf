/*
 * Reruns investNow after a token refresh, passing the listener's fromRecharge so the retried
 * request makes the same recharge_order_no choice.
 */
package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

class InvestNowRetry implements Callback {
    InvestNowListener parent;

    InvestNowRetry(InvestNowListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.activity.investNow(parent.fromRecharge);
    }
}
