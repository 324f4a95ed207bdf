package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

/**
 * Passed to refreshToken when the bank-list response has res_code 3.
 */
class WithdrawBankListRetryCallback implements Callback {

    final WithdrawBankListResponseListener listener;

    WithdrawBankListRetryCallback(WithdrawBankListResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
    }
}
