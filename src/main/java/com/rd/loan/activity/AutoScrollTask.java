/*
 * Timer task that, on each run, posts empty message 0 to the home activity's handler from the
 * Timer thread.
 */
package com.rd.loan.activity;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    final HomeActivity activity;

    AutoScrollTask(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
