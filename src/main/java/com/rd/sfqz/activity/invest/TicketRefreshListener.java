/*
 * Pull-to-refresh restarts paging: it clears the loading block set on the last page, resets page
 * to 1 and reloads the first page of the current ticket type.
 */
package com.rd.sfqz.activity.invest;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新
 */
class TicketRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final TicketActivity activity;
	
	TicketRefreshListener(final TicketActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.loading = false;
		activity.page = 1;
		//利息券
		if (0 == activity.type) {
			activity.loadInterestTickets();
			//收益红包
		} else if (1 == activity.type) {
			activity.loadRedPackets();
		}
	}
}
