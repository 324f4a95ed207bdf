/*
 * Confirms the unbind password. It copies the dialog's text into pendingPwd, closes the dialog,
 * clears the field and starts the unbind request. UnBindBankRequest reads pendingPwd, so the copy
 * must happen before requestUnbindBank.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class PayPasswordConfirmListener implements View.OnClickListener {

	final BankListActivity activity;
	
	PayPasswordConfirmListener(BankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pendingPwd = activity.dialogFactory.extraEdit.getText().toString();
		activity.pwdDialog.dismiss();
		// The field is cleared only after its text has been copied, so the next time the dialog
		// opens it starts empty.
		activity.dialogFactory.extraEdit.setText("");
		activity.requestUnbindBank();
	}
}
