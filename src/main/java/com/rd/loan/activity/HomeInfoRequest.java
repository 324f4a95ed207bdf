/*
 * Volley string request that HomeActivity.requestHomeData sends to BaseVo.URL_HOME. Its POST body
 * is the activity's signed parameter map with "fields" set to "all".
 */
package com.rd.loan.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页信息请求
 */
class HomeInfoRequest extends StringRequest {

	private final HomeActivity homeActivity;

	HomeInfoRequest(HomeActivity homeActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.homeActivity = homeActivity;
	}

	/**
	 * POST请求参数
	 */
	@Override
	protected Map<String, String> getParams() {
		// Volley calls getParams to build the POST form body. "fields" is put into the map after
		// buildSignedParams has returned it.
		HashMap<String,String> params = homeActivity.buildSignedParams("");
		params.put("fields", "all");//所有
        return params;
	}
}
