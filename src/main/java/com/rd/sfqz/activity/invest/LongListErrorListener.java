/*
 * Handles a failed long-term list request. It ends the swipe spinner, switches the footer to its
 * failed view, rolls the page counter back and shows a network-error toast. All of this works on
 * the paging fields that ListsActivity shares with the other long-term listeners.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * Handles errors for the long-term list only.
 */
class LongListErrorListener implements Response.ErrorListener {

	final ListsActivity activity;
	
	LongListErrorListener(ListsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Stopped first so the pull-to-refresh spinner never stays on after an error.
		activity.stopRefreshing(activity.longTermRefresh);
		// State -1 puts the footer into its failed state.
		activity.showLoadState(activity.longTermFooter,
				activity.longTermFooterProgress, activity.longTermFooterText,
				activity.longTermReloadText, -1, activity.longTermLoading,
				activity.longTermPage);
		// Steps back one page, never below 1, so the failed page is requested again.
		if (activity.longTermPage > 1)
			activity.longTermPage -= 1;
		AppUtils.log("ListsActivity", "onErrorResponse");
		Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}

}
