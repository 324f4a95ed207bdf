/*
 * Repeats the recharge-result query through queryRechargeResult once the token refresh started by
 * RechargeResultListener's code 3 completes.
 */
package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

class RechargeResultRetry implements Callback {
    RechargeResultListener parent;

    RechargeResultRetry(RechargeResultListener parent) {
        this.parent = parent;
    }


    @Override
    public void onComplete() {
        parent.activity.queryRechargeResult();
    }
}
