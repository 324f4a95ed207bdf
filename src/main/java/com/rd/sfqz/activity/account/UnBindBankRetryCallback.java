/*
 * After the token refresh completes, requests the bank list through the activity reached from the
 * listener that created it.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class UnBindBankRetryCallback implements Callback {

	final UnBindBankResponseListener listener;
	
	UnBindBankRetryCallback(UnBindBankResponseListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onComplete() {
		listener.activity.requestBankList();
	}
}
