/*
 * Runs after a token refresh started by ExpiredRedPacketResponseListener and repeats the expired
 * red-packet request with page unchanged.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class ExpiredRedPacketLoginRetryCallback implements Callback {
    final ExpiredRedPacketResponseListener owner;

    ExpiredRedPacketLoginRetryCallback(ExpiredRedPacketResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.requestRedPacketCoupons();
    }
}
