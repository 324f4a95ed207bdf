package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

/**
 * 未到期Retry
 */
class NoExpiredRetryCallback implements TokenRefreshCallback {
    final InvestmentNoExpiredResponseListener activity;

    /**
     * 未到期Retry
     *
     * @param mActivity 未到期Volley回调
     */
    NoExpiredRetryCallback(InvestmentNoExpiredResponseListener mActivity) {
        this.activity = mActivity;
    }

    /**
     * Runs after the token refresh and repeats the unexpired request with the current page
     * counter.
     */
    @Override
    public void onComplete() {
        activity.activity.requestUnexpired();
    }
}
