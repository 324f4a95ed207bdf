/*
 * Unbind request whose form parameters are the activity's signed set, the oauth_token field and
 * the pay password. With no stored token object, an empty token string is used, as in
 * BankListRequest.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

class UnBindBankRequest extends StringRequest {
	
	final BankListActivity activity;

	UnBindBankRequest(BankListActivity activity, int method, String url, Listener<String> listener,ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
	protected Map<String,String> getParams() {
		HashMap<String,String> map = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken())?activity.app.getOauthToken().getInformation().getOauth_token():"");
		map.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())?activity.app.getOauthToken().getInformation().getOauth_token():"");
		// pendingPwd is filled by PayPasswordConfirmListener just before it calls
		// requestUnbindBank.
		map.put("paypassword", activity.pendingPwd);
		return map;
	}

}
