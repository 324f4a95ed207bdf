/*
 * Receives the countdown task's messages on the thread whose Looper it is bound to and redraws
 * from the activity's current counter; the message contents are ignored.
 */
package com.rd.sfqz.activity.other;

import android.os.Handler;
import android.os.Message;

class ForgetPwdCountdownHandler extends Handler {
    final ForgetPwdActivity activity;

    ForgetPwdCountdownHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.updateCountdown(activity.countdown);
    }
}
