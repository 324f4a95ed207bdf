/*
 * A timer task that lowers the registration countdown by one on each run and posts an empty
 * message so the handler redraws it.
 */
package com.rd.sfqz.activity.other;

import java.util.TimerTask;

/**
 * 验证码计时器
 */
class CountdownTask extends TimerTask {
    final RegisterActivity registerActivity;

    CountdownTask(RegisterActivity registerActivity){
        this.registerActivity = registerActivity;
    }

    @Override
    public void run() {
        registerActivity.countdown--;
        // The change is not drawn here; the handler does that on its own looper's thread.
        registerActivity.handler.sendEmptyMessage(0);
    }
}
