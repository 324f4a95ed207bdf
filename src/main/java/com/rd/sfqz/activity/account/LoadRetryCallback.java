/*
 * Runs after a token refresh started by AccountResponseListener and repeats the account request on
 * that listener's activity.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class LoadRetryCallback implements Callback {
    final AccountResponseListener owner;

    LoadRetryCallback(AccountResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.requestAccount();
    }
}
