/*
 * Volley error handler for the investment result screen's requests: any network failure is logged
 * and shown as a generic HTTP error toast, without retry and without reading the VolleyError.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class InvestResultErrorListener implements Response.ErrorListener {

	final InvestResultActivity activity;

	InvestResultErrorListener(InvestResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		AppUtils.log("InvestResultActivity", "onErrorResponse");
		Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}
}
