package com.rd.sfqz.activity.other;

import com.rd.sfqz.base.Callback;

/**
 * Runs after a token refresh and reloads the award type from the start.
 */
class RegisterFinishRetryCallback implements Callback {
    final RegisterFinishResponseListener outer;

    RegisterFinishRetryCallback(RegisterFinishResponseListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        outer.activity.loadAwardType();
    }
}
