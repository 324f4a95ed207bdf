/*
 * On pull-to-refresh, clears rateNoMore, resets rate_page to 1 and requests coupons again.
 */
package com.rd.sfqz.activity.account;

import android.support.v4.widget.SwipeRefreshLayout;

class CouponsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final CouponsActivity activity;

	CouponsRefreshListener(CouponsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// Both paging fields are reset before requestCoupons is called.
		activity.rateNoMore = false;
		activity.rate_page = 1;
		activity.requestCoupons();
	}
}
