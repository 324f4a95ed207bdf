/*
 * Closes the bind-bank dialog and finishes the withdraw screen without opening another screen.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class WithdrawCancelClickListener implements View.OnClickListener {

    final WithdrawActivity activity;

    WithdrawCancelClickListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bindBankDialog.dismiss();
        activity.finish();
    }
}
