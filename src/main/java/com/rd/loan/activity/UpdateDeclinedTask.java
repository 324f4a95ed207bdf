package com.rd.loan.activity;

/**
 * Runs off the UI thread after the user declines the update: waits while the long toast shows
 * (3.5 s), then exits the app.
 */
class UpdateDeclinedTask implements Runnable {
    final UpdateDialogListener outer;

    UpdateDeclinedTask(final UpdateDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3500);
            outer.activity.exitApp();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
