/*
 * Handles pull-to-refresh on the account screen by clearing the activity's loaded flag, then
 * asking the activity to request the account again.
 */
package com.rd.sfqz.activity.account;

import android.support.v4.widget.SwipeRefreshLayout;

class AccountRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final AccountActivity accountActivity;

	AccountRefreshListener(AccountActivity accountActivity) {
		this.accountActivity = accountActivity;
	}

	@Override
	public void onRefresh() {
		accountActivity.loaded = false;
		accountActivity.requestAccount();
	}
}
