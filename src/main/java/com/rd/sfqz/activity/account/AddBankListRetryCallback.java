/*
 * Links a token refresh back to the bank-list flow. Its only state is the listener, whose activity
 * supplies requestDrawBank.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

/**
 * Retries the bank-list request once the token refresh completes.
 */
class AddBankListRetryCallback implements Callback {

	final AddBankListListener listener;
	
	AddBankListRetryCallback(AddBankListListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onComplete() {
		listener.activity.requestDrawBank();
	}
}
