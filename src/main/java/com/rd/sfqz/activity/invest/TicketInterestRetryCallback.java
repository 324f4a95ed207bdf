/*
 * Retries loading interest tickets after the activity refreshes an expired token, reusing the
 * current page number.
 */
package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

/**
 * 利息券token过期重试回调
 */
class TicketInterestRetryCallback implements Callback{
	final TicketInterestResponseListener parent;
	
	TicketInterestRetryCallback(TicketInterestResponseListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onComplete() {
		parent.activity.loadInterestTickets();
	}
}
