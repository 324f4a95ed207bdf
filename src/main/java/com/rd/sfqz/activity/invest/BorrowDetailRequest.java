/*
 * Volley string request for one borrow's details; the form body is built from the owning
 * activity's signed parameters plus its borrowId.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class BorrowDetailRequest extends StringRequest {

	final InvestDetailsActivity activity;

	BorrowDetailRequest(InvestDetailsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		// Signed with an empty secret, and no oauth_token is added here.
		HashMap<String, String> params = activity.buildSignedParams("");
		params.put("fields", "");
		params.put("id", String.valueOf(activity.borrowId));

		return params;
	}
}
