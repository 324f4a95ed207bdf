package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

/**
 * Passed to refreshToken. onComplete loads the bank card list again.
 */
class BankListRetryCallback2 implements Callback {

    final BankListResponseListener2 owner;

    BankListRetryCallback2(BankListResponseListener2 o) { owner = o; }

    @Override
    public void onComplete() { owner.activity.loadBankCards(); }
}
