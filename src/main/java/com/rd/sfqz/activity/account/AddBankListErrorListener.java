/*
 * Volley error callback for add-bank requests. It logs a fixed tag and shows the http_error string
 * through the activity's context, leaving all screen state as it was.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * Network or HTTP failure shows one generic toast; the error details are not used.
 */
class AddBankListErrorListener implements Response.ErrorListener{

	/**
	 * Used only for its context and getString.
	 */
	final AddBankActivity activity;
	
	AddBankListErrorListener(AddBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		AppUtils.log("AddBankActivity", "onErrorResponse");
		Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}
}
