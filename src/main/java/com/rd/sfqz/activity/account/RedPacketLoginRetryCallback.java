/*
 * Runs after a token refresh started by RedPacketResponseListener and repeats the red-packet
 * request for the unchanged voucher_page.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class RedPacketLoginRetryCallback implements Callback {
    final RedPacketResponseListener owner;

    RedPacketLoginRetryCallback(RedPacketResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.requestRedPackets();
    }
}
