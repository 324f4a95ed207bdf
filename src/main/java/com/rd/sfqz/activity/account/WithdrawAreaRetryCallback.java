/*
 * Wraps the area response listener as the Callback given to refreshToken when the area list
 * returns code 3.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class WithdrawAreaRetryCallback implements Callback {

    final WithdrawAreaResponseListener listener;

    WithdrawAreaRetryCallback(WithdrawAreaResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
    }
}
