/*
 * Token-expiry retry hook created by the red-packet response listener. It reaches TicketActivity
 * through that listener and runs when refreshToken finishes.
 */
package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

/**
 * 收益红包token过期重试回调
 */
class TicketRedPacketRetryCallback implements Callback{
	final TicketRedPacketResponseListener parent;
	
	TicketRedPacketRetryCallback(TicketRedPacketResponseListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onComplete() {
		// Reload red packets once the token refresh completes, keeping the current page.
		parent.activity.loadRedPackets();
	}
}
