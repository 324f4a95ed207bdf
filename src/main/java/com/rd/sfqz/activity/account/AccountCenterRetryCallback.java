/*
 * Callback passed to the activity's token refresh by the user-detail listener; on completion it
 * calls requestUserDetail again through the listener's activity reference.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class AccountCenterRetryCallback implements Callback {

	final AccountCenterResponseListener	responseListener;

	AccountCenterRetryCallback(AccountCenterResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void onComplete() {
		responseListener.activity.requestUserDetail();
	}
}
