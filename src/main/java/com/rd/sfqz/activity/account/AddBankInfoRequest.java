/*
 * Carries the POST that fetches the user's verified personal details for the add-bank screen,
 * using the same signed parameter set as the bind request plus the oauth token.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载认证个人最新信息请求
 * 
 *
 */
class AddBankInfoRequest extends StringRequest {

	final AddBankActivity addBankActivity;

	AddBankInfoRequest(AddBankActivity addBankActivity, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.addBankActivity = addBankActivity;
	}

	@Override
	protected Map<String, String> getParams() {
		String oauth_token = AppUtils.isNotNull(addBankActivity.app.getOauthToken()) ? addBankActivity.app.getOauthToken().getInformation().getOauth_token() : "";
		HashMap<String, String> params = addBankActivity.buildSignedParams(oauth_token);
		params.put("oauth_token", AppUtils.isNotNull(addBankActivity.app.getOauthToken()) ? addBankActivity.app.getOauthToken().getInformation().getOauth_token() : "");
		// Only the "real" field group is asked for; getParams runs when Volley sends the request,
		// not at construction.
		params.put("fields", "real");
		return params;
	}
}
