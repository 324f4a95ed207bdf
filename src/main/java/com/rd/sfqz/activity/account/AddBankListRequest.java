/*
 * Volley string request whose form fields are built in getParams from the activity's signing
 * helper plus the current login token.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

/**
 * POST body for loading the bank list in the add-bank screen.
 */
class AddBankListRequest extends StringRequest {
	
	final AddBankActivity activity;
	
	/**
	 * method and url go straight to StringRequest. The activity is kept so getParams can read app
	 * state when Volley builds the body.
	 */
	AddBankListRequest(AddBankActivity activity, int method, String url, Listener<String> listener,ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
	protected Map<String, String> getParams() {
		// With no logged-in user, an empty token is both signed and sent. The same token is used
		// for signing and for the oauth_token field.
		HashMap<String,String> map = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken())?activity.app.getOauthToken().getInformation().getOauth_token():"");
		// oauth_token is put into the map after buildSignedParams returns. Any key of that name
		// already in the map is replaced.
		map.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())?activity.app.getOauthToken().getInformation().getOauth_token():"");
		return map;
	}
}
