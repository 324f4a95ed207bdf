/*
 * Reports a failed unbind request by logging under the BankListActivity tag and showing the
 * generic HTTP error toast. pendingPwd and the bank list are left as they were.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class UnBindBankErrorListener implements Response.ErrorListener {
	
	final BankListActivity activity;

	UnBindBankErrorListener(BankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		AppUtils.log("BankListActivity", "onErrorResponse");
		Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}
}
