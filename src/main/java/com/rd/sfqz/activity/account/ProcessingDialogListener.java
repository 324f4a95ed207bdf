/*
 * Dismisses the hint dialog shown while a bind is still processing, through the handler's
 * reference to the activity.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class ProcessingDialogListener implements View.OnClickListener{

	final AddBankHandler messageHandler;

	ProcessingDialogListener (AddBankHandler messageHandler){
		this.messageHandler = messageHandler;
	}

	@Override
	public void onClick(View v) {
		messageHandler.addBankActivity.loadingDialog.dismiss();
	}
}
