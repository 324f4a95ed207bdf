/*
 * Handles the bind-card button of the no-card hint dialog. It dismisses the dialog held in the
 * activity's loadingDialog field and opens AddBankActivity, leaving the investing screen open
 * beneath it.
 */
package com.rd.sfqz.activity.invest;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.activity.account.AddBankActivity;

class AddBankClickListener implements View.OnClickListener {
    BankListListener parent;

    AddBankClickListener(BankListListener parent) {
        this.parent = parent;
    }


    @Override
    public void onClick(View v) {
        parent.activity.loadingDialog.dismiss();
        Intent intent = new Intent(parent.activity.context, AddBankActivity.class);
        parent.activity.startActivity(intent);
    }
}
