/*
 * Volley string request on the investment result screen asking about the user's first tender; its
 * parameters are signed with the OAuth token and carry that token plus type=firstTender.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class FirstTenderRequest extends StringRequest {

	final InvestResultActivity activity;

	FirstTenderRequest(InvestResultActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		// When no token is stored, both the signing secret and the oauth_token parameter fall back
		// to an empty string.
		String secret = AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "";

		HashMap<String, String> params = activity.buildSignedParams(secret);
		params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
		params.put("type", "firstTender");

		return params;
	}
}
