/*
 * Volley request for one page of the user's red packets. Volley calls getParams when it sends the
 * request, so the body carries TicketActivity's page at that moment rather than at construction.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载收益红包
 */
class TicketRedPacketRequest extends StringRequest {
	final TicketActivity activity;
	
	TicketRedPacketRequest(TicketActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
	protected Map<String, String> getParams() {
		// The request is signed with the same token that is sent as oauth_token. The token is
		// empty when no user is logged in. Status 1, 10 items per page.
		HashMap<String, String> params = activity.buildSignedParams(
				AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
		params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
		params.put("status", "1");
		// page belongs to TicketActivity and is moved by the response and error listeners, which
		// roll it back on failure.
		params.put("page", String.valueOf(activity.page));
		params.put("page_size", "10");
		return params;
	}
}
