/*
 * Reports a failed account-center network request by logging under the activity's tag and showing
 * the generic HTTP error toast, ignoring the error's details.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

 class AccountCenterNetErrorListener implements Response.ErrorListener{
	final AccountCenterActivity activity;
	
	AccountCenterNetErrorListener(AccountCenterActivity activity){
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppUtils.log("AccountCenterActivity", "onErrorResponse");
		Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}
}
