package com.rd.sfqz.activity.account;

import android.os.Handler;
import android.os.Message;

/**
 * Every message, whatever its what or args, triggers updateIncome with the current pageIndex.
 */
class AccountHandler extends Handler {

    final AccountActivity activity;

    AccountHandler(final AccountActivity activity) {
        // The implicit no-arg super constructor binds the handler to the looper of the constructing
        // thread.
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.updateIncome(activity.pageIndex);
    }
}
