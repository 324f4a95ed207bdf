/*
 * Volley string request for one page of the borrow's investment records: signed with the OAuth
 * token (or an empty secret when absent) and carrying borrow_id, the activity's current page and a
 * fixed page size of 10.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class InvestDetailsListRequest extends StringRequest {

	final InvestDetailsActivity activity;

	InvestDetailsListRequest(InvestDetailsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		String secret = AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "";

		HashMap<String, String> params = activity.buildSignedParams(secret);
		params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
		params.put("fields", "list");
		params.put("type", "borrow");
		params.put("borrow_id", String.valueOf(activity.borrowId));
		// page is read when Volley builds the body, so the load-more listeners bump activity.page
		// before queuing this request.
		params.put("page", String.valueOf(activity.page));
		params.put("page_size", "10");
		return params;
	}
}
