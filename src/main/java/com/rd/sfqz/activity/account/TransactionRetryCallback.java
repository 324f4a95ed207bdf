/*
 * Runs once the token refresh started by the transaction response listener completes, and requests
 * the current page again through that listener's activity.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class TransactionRetryCallback implements Callback {

    final TransactionRecordResponseListener listener;

    TransactionRetryCallback(TransactionRecordResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        this.listener.activity.requestRecords();
    }
}
