/*
 * Issues the bank-list request again after the token refresh completes, reaching the activity
 * through the listener that created it.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class BankListRetryCallback implements Callback {

	final BankListResponseListener listener;
	
	BankListRetryCallback(BankListResponseListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onComplete() {
		listener.activity.requestBankList();
	}
}
