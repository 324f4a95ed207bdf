package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

class BorrowTenderDetailRetryCallback implements TokenRefreshCallback {
    final BorrowTenderDetailResponseListener retryCallback;

    BorrowTenderDetailRetryCallback(BorrowTenderDetailResponseListener retryCallback) {
        this.retryCallback = retryCallback;
    }

    /**
     * Reloads the detail once the token refresh finishes.
     */
    @Override
    public void onComplete() {
        retryCallback.activity.loadDetail();
    }
}
