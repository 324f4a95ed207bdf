/*
 * Footer tap for load-more: unless activity.loading blocks it, this advances page and fetches that
 * page of interest tickets (type 0) or red packets (type 1).
 */
package com.rd.sfqz.activity.invest;

import android.view.View;

class TicketLoadMoreClickListener implements View.OnClickListener {
	final TicketActivity activity;
	
	TicketLoadMoreClickListener(final TicketActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//满足加载条件
		if (!activity.loading) {
			activity.page++;
			if (0 == activity.type) {
				activity.loadInterestTickets();
			} else if (1 == activity.type) {
				activity.loadRedPackets();
			}
		}
	}
}
