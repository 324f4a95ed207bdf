/*
 * Closes the failure hint dialog by dismissing the loadingDialog that AddBankHandler stored on the
 * activity.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class FailureDialogListener implements View.OnClickListener{

	final AddBankHandler messageHandler;

	FailureDialogListener (AddBankHandler messageHandler){
		this.messageHandler = messageHandler;
	}

	@Override
	public void onClick(View v) {
		messageHandler.addBankActivity.loadingDialog.dismiss();
	}
}
