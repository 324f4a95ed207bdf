/*
 * Runs after a token refresh started by the recharge response listener and requests the current
 * recharge-record page again through that listener's activity.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class RechargeRetryCallback implements Callback {

    final RechargeRecordResponseListener listener;

    RechargeRetryCallback(RechargeRecordResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        this.listener.activity.requestRecords();
    }
}
