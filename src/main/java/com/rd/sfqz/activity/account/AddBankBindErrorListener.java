/*
 * Turns a failed bind-card request into a log line and a short generic network-error toast on the
 * add-bank screen. The VolleyError itself is neither shown nor inspected.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 绑定银行卡错误监听
 *
 */
class AddBankBindErrorListener implements Response.ErrorListener {

	final AddBankActivity addBankActivity;

	AddBankBindErrorListener(AddBankActivity addBankActivity) {
		this.addBankActivity = addBankActivity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		AppUtils.log("AddBankActivity", "onErrorResponse");
		Toast.makeText(addBankActivity.context, addBankActivity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}
}
