package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

/**
 * Retries the bank-list request once the token refresh completes.
 */
class AddBankRetryCallback implements Callback {

	final AddBankListListener listener;
	
	AddBankRetryCallback(AddBankListListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onComplete() {
		listener.activity.requestDrawBank();
	}
}
