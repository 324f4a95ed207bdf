package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

/**
 * 已到期Retry
 */
class ExpiredRetryCallback implements TokenRefreshCallback {
    final ExpiredResponseListener activity;

    /**
     * 已到期Retry
     *
     * @param mActivity 已到期Volley回调
     */
    ExpiredRetryCallback(ExpiredResponseListener mActivity) {
        this.activity = mActivity;
    }

    /**
     * After the token refresh, repeats the expired request with the current page counter.
     */
    @Override
    public void onComplete() {
        activity.activity.requestExpired();
    }
}
