/*
 * Closes the bind-bank dialog, opens AddBankActivity and finishes the withdraw screen, so pressing
 * back from adding a card does not return to the withdraw screen.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;

class WithdrawAddBankClickListener implements View.OnClickListener {

    final WithdrawActivity activity;

    WithdrawAddBankClickListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bindBankDialog.dismiss();
        Intent addBankIntent = new Intent(activity.context, AddBankActivity.class);
        activity.startActivity(addBankIntent);
        activity.finish();
    }
}
