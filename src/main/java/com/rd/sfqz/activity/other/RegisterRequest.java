/*
 * Builds the final POST body that creates the account from the phone, SMS code, optional inviter
 * and password held on RegisterActivity, on top of the activity's signed parameter map.
 */
package com.rd.sfqz.activity.other;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 * 
 */
class RegisterRequest extends StringRequest {
	
	final RegisterActivity activity;
	
	RegisterRequest(RegisterActivity activity, int method,
			String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		HashMap<String, String> signParams = activity.buildSignedParams("");
		signParams.put("method", "register");
		signParams.put("phone", activity.phone);
		signParams.put("phone_code", activity.phoneCode);
		// An inviter that AppUtils.isNotEmpty rejects is sent as "", so the inviter key is always
		// present.
		signParams.put("inviter", AppUtils.isNotEmpty(activity.inviter) ? activity.inviter : "");
		signParams.put("password", activity.password);

		return signParams;
	}

}
