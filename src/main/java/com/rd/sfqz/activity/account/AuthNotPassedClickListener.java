/*
 * Button handler for the account center's not-verified dialog. It builds the intent from the
 * activity's context and closes the activity's authNotPassedDialog, which must be non-null.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;

/**
 * Opens AddBankActivity, then closes the not-verified dialog.
 */
class AuthNotPassedClickListener implements View.OnClickListener {

	final AccountCenterActivity	activity;

	AuthNotPassedClickListener(AccountCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.context, AddBankActivity.class));
		activity.authNotPassedDialog.dismiss();
	}
}
