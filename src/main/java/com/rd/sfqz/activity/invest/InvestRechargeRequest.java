/*
 * Volley string request for a recharge from the invest screen. Volley calls getParams when it
 * builds the POST body. So the token, bank id, amount and pay password are read from the activity
 * when the body is built, not when the request is created.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值
 */
class InvestRechargeRequest extends StringRequest {
	final ToInvestActivity activity;
	
	InvestRechargeRequest(ToInvestActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	@Override
	protected Map<String, String> getParams() {
		// The request is signed with the same token that is sent as oauth_token. The token is
		// empty when no user is logged in.
		HashMap<String, String> params = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
		params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
		// bankId is sent as bank_id, bankAmount as money and payPassword as paypassword, all as
		// POST form fields.
		params.put("bank_id", activity.bankId + "");
		// The amount is sent as String.valueOf renders it, so its Java type decides the exact
		// text.
		params.put("money", String.valueOf(activity.bankAmount));//投资金额
		params.put("paypassword", activity.payPassword + "");//交易密码
		return params;
	}
}
