package com.rd.loan.activity;

import java.util.TimerTask;

/**
 * Clears the static exitPending flag when the timer fires, then ends that timer. This runs on the
 * Timer thread, not the UI thread.
 */
class ResetGuardTask extends TimerTask {
    final MainTabActivity activity;

    ResetGuardTask(final MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainTabActivity.exitPending = false;
        activity.exitTimer.cancel();
    }
}
