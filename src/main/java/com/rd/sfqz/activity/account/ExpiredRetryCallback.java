/*
 * Re-requests the current expired page once a token refresh completes, reaching the activity
 * through the response listener that started the refresh.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

/**
 * 已到期Retry
 */
class ExpiredRetryCallback implements TokenRefreshCallback {
    final ExpiredResponseListener responseListener;

    /**
     * 已到期Retry
     *
     * @param responseListener 已到期Volley回调
     */
    ExpiredRetryCallback(ExpiredResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onComplete() {
        responseListener.activity.requestExpired();
    }
}
