/*
 * Dismisses the hint dialog shown after a bind reply by reaching the activity's loadingDialog
 * through the handler.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class BindSuccessDialogListener implements View.OnClickListener {

	final AddBankHandler messageHandler;

	BindSuccessDialogListener(AddBankHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	@Override
	public void onClick(View v) {
		messageHandler.addBankActivity.loadingDialog.dismiss();
	}
}
