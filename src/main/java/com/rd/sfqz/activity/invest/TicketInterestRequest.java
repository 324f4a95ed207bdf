/*
 * Volley string request for one page of interest tickets; Volley calls getParams for its form
 * parameters, here the activity's signed parameters plus token, status, page and page size of 10.
 */
package com.rd.sfqz.activity.invest;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载利息券
 */
class TicketInterestRequest extends StringRequest {
	final TicketActivity activity;
	
	TicketInterestRequest(TicketActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
	protected Map<String, String> getParams() {
		// A null or empty token is signed as an empty string.
		HashMap<String, String> params = activity.buildSignedParams(TextUtils.isEmpty(activity.app.getOauthToken().getInformation().getOauth_token())?"":
				activity.app.getOauthToken().getInformation().getOauth_token());
		params.put("oauth_token", activity.app.getOauthToken().getInformation().getOauth_token());
		params.put("status","1");
		// page is read when Volley builds the parameters, so it holds the counter at send time.
		params.put("page", String.valueOf(activity.page));
		params.put("page_size", "10");
		return params;
	}
}
