/*
 * Volley error callback for the investment details screen. It ignores the VolleyError and uses the
 * activity only for its context and string resources.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * Network failures on the details screen are logged and shown as a generic HTTP error toast. No
 * retry is made.
 */
class BorrowDetailErrorListener implements Response.ErrorListener {

	/**
	 * Held so the callback can reach context and getString when the error arrives.
	 */
	final InvestDetailsActivity activity;

	BorrowDetailErrorListener(InvestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		AppUtils.log("InvestDetailsActivity", "onErrorResponse");
		Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}
}
