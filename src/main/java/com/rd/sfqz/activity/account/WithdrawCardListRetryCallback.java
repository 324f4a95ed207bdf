/*
 * Links a token refresh back to the withdraw card list. Its only state is the response listener,
 * whose activity field gives loadBankCards.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

/**
 * Passed to refreshToken. onComplete loads the bank card list again.
 */
class WithdrawCardListRetryCallback implements Callback {

    final WithdrawCardListResponseListener owner;

    WithdrawCardListRetryCallback(WithdrawCardListResponseListener owner) { this.owner = owner; }

    @Override
    public void onComplete() { owner.activity.loadBankCards(); }
}
