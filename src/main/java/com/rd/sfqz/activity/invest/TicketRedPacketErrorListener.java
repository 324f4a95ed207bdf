/*
 * Handles a failed red-packet load on TicketActivity. It ends the refresh spinner, marks the
 * footer as failed, rolls back the page and shows a generic network toast.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 收益红包失败
 */
class TicketRedPacketErrorListener implements Response.ErrorListener{
	
	final TicketActivity activity;
	
	TicketRedPacketErrorListener(TicketActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.stopRefreshing(activity.refreshLayout);
		// -1 marks a failed load. showLoadState receives the page before it is rolled back below.
		activity.showLoadState(activity.footerView, activity.footerProgress, activity.footerText, activity.reloadText,
				-1, activity.loading, activity.page);
		// Roll back the advance so a retry fetches the same page. Page 1 stays at 1.
		if (activity.page > 1) {
			activity.page--;
		}
		// The VolleyError itself is not read, so every failure gets the same log line and toast.
		AppUtils.log("TicketActivity", "onErrorResponse");
		Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}
}
