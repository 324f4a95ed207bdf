/*
 * Bridges from the token refresh back to the add-bank screen. The stored response listener is the
 * only link, and its activity field supplies loadData.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

/**
 * Runs after the token refresh and reloads the bank page data.
 */
class AddBankInfoRetryCallback implements Callback {

	final AddBankInfoResponseListener	responseListener;

	AddBankInfoRetryCallback(AddBankInfoResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void onComplete() {
		responseListener.activity.loadData();
	}
}
