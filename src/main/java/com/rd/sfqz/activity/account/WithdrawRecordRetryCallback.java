/*
 * After the token refresh completes, requests the current withdraw record page again through the
 * activity's requestRecords.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class WithdrawRecordRetryCallback implements Callback {

    final WithdrawRecordResponseListener owner;

    WithdrawRecordRetryCallback(WithdrawRecordResponseListener owner) { this.owner = owner; }

    @Override
    public void onComplete() {
        owner.activity.requestRecords();
    }
}
