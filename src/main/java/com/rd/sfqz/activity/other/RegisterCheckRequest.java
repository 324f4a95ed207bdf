/*
 * Builds the POST body that checks the SMS code the user typed: the signed map from
 * RegisterActivity gets method "check", type "register", the phone and the entered phone_code.
 */
package com.rd.sfqz.activity.other;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证短信验证码
 * 
 */
class RegisterCheckRequest extends StringRequest {
	
	final RegisterActivity activity;
	
	RegisterCheckRequest(RegisterActivity activity, int method,
			String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		HashMap<String, String> signParams = activity.buildSignedParams("");
		signParams.put("method", "check");
		signParams.put("phone", activity.phone);
		signParams.put("type", "register");
		// activity.phoneCode is expected to hold the entered code by the time verifyCode queues
		// this request.
		signParams.put("phone_code", activity.phoneCode);

		return signParams;
	}
	
}
