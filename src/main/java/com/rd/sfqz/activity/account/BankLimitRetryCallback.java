package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

/**
 * Runs once the token refresh completes and then calls requestBankLimit.
 */
class BankLimitRetryCallback implements Callback {

	final BankLimitListener listener;
	
	BankLimitRetryCallback(BankLimitListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onComplete() {
		listener.activity.requestBankLimit();
	}
}
