/*
 * Token-refresh callback that keeps the bind-reply listener, its only link back to the add-bank
 * activity once refresh finishes.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class AddBankBindRetryCallback implements Callback{

	final AddBankBindResponseListener owner;

	AddBankBindRetryCallback (AddBankBindResponseListener owner){
		this.owner = owner;
	}

	/**
	 * When the callback completes, the bind request is sent again through the listener's
	 * activity.
	 */
	@Override
	public void onComplete() {
		owner.activity.requestAddBank();
	}
}
