/*
 * Pull-to-refresh callback for the investment details screen: it clears the activity's loading
 * flag, rewinds its page counter to 1 and requests the borrow detail again.
 */
package com.rd.sfqz.activity.invest;

import android.support.v4.widget.SwipeRefreshLayout;

class InvestDetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final InvestDetailsActivity activity;
	
	InvestDetailsRefreshListener(InvestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.isLoading = false;
		activity.page = 1;
		activity.requestBorrowDetail();
	}
}
