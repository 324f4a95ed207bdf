/*
 * Logs once and shows the generic network-error toast when loading the user's latest verified
 * details for the add-bank screen fails. The error object is not read.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 加载认证个人最新信息错误监听
 * 
 */
class AddBankInfoErrorListener implements Response.ErrorListener {

	final AddBankActivity addBankActivity;

	AddBankInfoErrorListener(AddBankActivity addBankActivity) {
		this.addBankActivity = addBankActivity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		AppUtils.log("AddBankActivity", "onErrorResponse");
		Toast.makeText(addBankActivity.context, addBankActivity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}
}
