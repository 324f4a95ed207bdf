/*
 * Volley request for one page of the long-term list. Its body starts from the activity's signed
 * parameter map and adds fixed filter values plus the current page number.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 标的列表
 */
class LongListRequest extends StringRequest {
	final ListsActivity activity;
	
	LongListRequest(ListsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
	protected Map<String, String> getParams() {
		// Volley calls this when it builds the POST body, so longTermPage is read at send time.
		// Set the page before the request is queued, not before it is constructed.
		HashMap<String, String> params = activity.buildSignedParams("");
		params.put("fields", "");
		params.put("page", String.valueOf(activity.longTermPage));
		// Ten rows per page. The paging listeners only move longTermPage, so the page size stays
		// fixed here.
		params.put("page_size", "10");
		params.put("order", "");
		params.put("order_type", "0");
		params.put("status", "0");
		params.put("time_limit_type", "2");
		params.put("recommend_status", "0");
		return params;
	}
	
}
