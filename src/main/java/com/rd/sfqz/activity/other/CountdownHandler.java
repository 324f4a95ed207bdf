/*
 * Bridges timer ticks to the UI: each message it receives, whatever its contents, makes the
 * registration screen redraw its current countdown value.
 */
package com.rd.sfqz.activity.other;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新验证码倒计时显示
 */
class CountdownHandler extends Handler {

    final RegisterActivity registerActivity;

    CountdownHandler(RegisterActivity registerActivity){
        this.registerActivity = registerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message carries no data; the value shown is whatever the countdown field holds when
        // the message is handled.
        registerActivity.showCountdown(registerActivity.countdown);
    }
}
