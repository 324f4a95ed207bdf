/*
 * Reports a failed bank-list request by logging under the BankListActivity tag and showing the
 * generic HTTP error toast. The list on screen and the activity state stay unchanged.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class BankListErrorListener implements Response.ErrorListener {

	final BankListActivity activity;

	BankListErrorListener(BankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		AppUtils.log("BankListActivity", "onErrorResponse");
		Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}
}
