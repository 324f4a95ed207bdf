/*
 * Callback handed to refreshToken by the response listener; on completion it calls loadAwardType
 * on the listener's activity to repeat the reward lookup.
 */
package com.rd.sfqz.activity.other;

import com.rd.sfqz.base.Callback;

class RegisterFinishRetryCallback implements Callback {
    final RegisterFinishResponseListener responseListener;

    RegisterFinishRetryCallback(RegisterFinishResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onComplete() {
        responseListener.activity.loadAwardType();
    }
}
