/*
 * Token-refresh callback type for the city list. Its only state is the response listener it was
 * created with.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

/**
 * Passed to refreshToken when the city-list response has res_code 3.
 */
class WithdrawCityRetryCallback implements Callback {

    final WithdrawCityResponseListener listener;

    WithdrawCityRetryCallback(WithdrawCityResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
    }
}
