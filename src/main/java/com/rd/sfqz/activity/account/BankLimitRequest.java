/*
 * Volley string request asking for the limits of one bank. The login token and the selected bank
 * id are read from the activity only when getParams runs.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

/**
 * POST body for the limits of the chosen bank; it is built when Volley sends the request.
 */
class BankLimitRequest extends StringRequest {
	
	final AddBankActivity activity;

	BankLimitRequest(AddBankActivity activity, int method, String url, Listener<String> listener,ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
	protected Map<String, String>  getParams() {
		// An absent token signs and sends an empty string. The same lookup feeds both
		// buildSignedParams and the oauth_token field.
		HashMap<String,String> map = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken())?activity.app.getOauthToken().getInformation().getOauth_token():"");
		map.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())?activity.app.getOauthToken().getInformation().getOauth_token():"");
		// Whatever bankIdValue holds when Volley builds the body is sent, not its value at
		// construction.
		map.put("draw_bank_id", activity.bankIdValue);
		return map;
	}

}
