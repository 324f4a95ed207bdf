/*
 * Timer tick that runs on the Timer's background thread: it decrements the activity's counter and
 * posts message 0 so the handler updates the view.
 */
package com.rd.sfqz.activity.other;

import java.util.TimerTask;

class ForgetPwdCountdownTask extends TimerTask {
    final ForgetPwdActivity activity;

    ForgetPwdCountdownTask(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown --;
        activity.handler.sendEmptyMessage(0);
    }
}
