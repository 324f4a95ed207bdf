/*
 * Carries the bind-card POST for the add-bank screen, signed through the activity's
 * buildSignedParams. Volley calls getParams when it writes the body, so the form holds the
 * activity's name, ID, bank, branch and card fields as they stand when the request is sent.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡请求
 * 
 */
class AddBankBindRequest extends StringRequest {

	final AddBankActivity addBankActivity;

	AddBankBindRequest(AddBankActivity addBankActivity, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.addBankActivity = addBankActivity;
	}

	@Override
	protected Map<String, String> getParams() {
		// A null token object yields an empty string, which is both signed and sent as
		// oauth_token.
		String oauth_token = AppUtils.isNotNull(addBankActivity.app.getOauthToken()) ? addBankActivity.app.getOauthToken().getInformation().getOauth_token() : "";
		HashMap<String, String> params = addBankActivity.buildSignedParams(oauth_token);
		params.put("oauth_token", AppUtils.isNotNull(addBankActivity.app.getOauthToken()) ? addBankActivity.app.getOauthToken().getInformation().getOauth_token() : "");
		params.put("realname", addBankActivity.realNameValue);
		params.put("card_id", addBankActivity.idCardValue);
		params.put("bank_code", addBankActivity.bankIdValue);
		params.put("branch", addBankActivity.branchValue);
		params.put("bank_account", addBankActivity.bankCardValue);
		return params;
	}
}
