/*
 * Retries the investment detail load once a token refresh completes, reaching the activity through
 * the response listener that asked for the refresh.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

class BorrowTenderDetailRetryCallback implements TokenRefreshCallback {
    final BorrowTenderDetailResponseListener responseListener;

    BorrowTenderDetailRetryCallback(BorrowTenderDetailResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onComplete() {
        responseListener.activity.loadDetail();
    }
}
