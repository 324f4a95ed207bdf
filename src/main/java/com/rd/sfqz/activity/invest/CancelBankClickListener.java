/*
 * Handles the cancel button of the no-card hint dialog by dismissing it and finishing the
 * investing activity.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;

class CancelBankClickListener implements View.OnClickListener {
    BankListListener parent;

    CancelBankClickListener(BankListListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadingDialog.dismiss();
        parent.activity.finish();
    }
}
