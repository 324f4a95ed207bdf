/*
 * Volley string request for the account center that supplies its form parameters: the activity's
 * signed parameter map plus the OAuth token and a fields value of "real", which asks for real-name
 * data.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class AccountCenterRequest extends StringRequest {

	final AccountCenterActivity	activity;

	AccountCenterRequest(AccountCenterActivity activity, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		// With no token held, an empty string goes both into the signing step and out as
		// oauth_token.
		String oauthToken = AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "";
		HashMap<String, String> params = activity.buildSignedParams(oauthToken);
		String accessToken = AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "";
		params.put("oauth_token", accessToken);
		params.put("fields", "real");
		return params;
	}
}
