/*
 * POST request for one page of short-term listings. Its form body starts from the activity's
 * signed parameter map and then adds the list query fields, with ten rows per page.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

// 短期标Request
class ShortListRequest extends StringRequest {
	
	final ListsActivity activity;
	
	ShortListRequest (ListsActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
	protected Map<String, String> getParams() {

		// 签名参数
		HashMap<String, String> params = activity.buildSignedParams("");
		
		// 接口参数
		params.put("fields", "");
		// Volley calls getParams when it builds the body, so the page sent is whatever
		// shortTermPage holds at that moment.
		params.put("page", String.valueOf(activity.shortTermPage));
		params.put("page_size", "10");
		params.put("order", "");
		params.put("order_type", "0");
		params.put("status", "0");
		params.put("time_limit_type", "1");
		params.put("recommend_status", "0");

		return params;
	}
	
}
