/*
 * Fetches the current unexpired page again once a token refresh completes, reaching the activity
 * through the response listener that asked for the refresh.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

/**
 * 未到期Retry
 */
class NoExpiredRetryCallback implements TokenRefreshCallback {
    final InvestmentNoExpiredResponseListener listener;

    /**
     * 未到期Retry
     *
     * @param listener 未到期Volley回调
     */
    NoExpiredRetryCallback(InvestmentNoExpiredResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        listener.activity.requestUnexpired();
    }
}
