/*
 * Runs after a token refresh started by the withdraw response listener and submits the withdrawal
 * again through that listener's activity.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class WithdrawSubmitRetryCallback implements Callback {

    final WithdrawSubmitResponseListener listener;

    WithdrawSubmitRetryCallback(WithdrawSubmitResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        this.listener.activity.submitWithdraw();
    }
}
