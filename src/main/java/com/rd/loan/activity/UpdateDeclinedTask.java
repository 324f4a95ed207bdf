/*
 * Sleeps a background thread for 3500 ms, then calls exitApp on the activity reached through the
 * stored dialog listener.
 */
package com.rd.loan.activity;

/**
 * Runs off the UI thread after the user declines the update: waits while the long toast shows
 * (3.5 s), then exits the app.
 */
class UpdateDeclinedTask implements Runnable {
    final UpdateDialogListener dialogListener;

    UpdateDeclinedTask(final UpdateDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3500);
            dialogListener.activity.exitApp();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
