/*
 * Bank-list request whose form parameters are the activity's signed parameter set plus the
 * oauth_token field. Volley reads these parameters when it builds the request body.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

class BankListRequest extends StringRequest {
	
	final BankListActivity activity;
	
	BankListRequest(BankListActivity activity, int method, String url, Listener<String> listener,ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
	protected Map<String,String> getParams() {
		// Without a stored token object, an empty string is used both for signing and for the
		// oauth_token field, so the request still goes out. With a token object, its information
		// is expected to be non-null.
		HashMap<String,String> map = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken())?activity.app.getOauthToken().getInformation().getOauth_token():"");
		map.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())?activity.app.getOauthToken().getInformation().getOauth_token():"");
		return map;
	}

}
