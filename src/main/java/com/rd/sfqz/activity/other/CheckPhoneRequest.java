/*
 * Builds the POST body that asks whether RegisterActivity's phone number already exists: it starts
 * from the activity's signed parameter map and adds method "exist" and the phone, read when Volley
 * builds the body.
 */
package com.rd.sfqz.activity.other;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CheckPhoneRequest extends StringRequest {
	
	final RegisterActivity activity;
	
	CheckPhoneRequest(RegisterActivity activity, int method,
			String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		HashMap<String, String> signParams = activity.buildSignedParams("");
		signParams.put("method", "exist");
		signParams.put("phone", activity.phone);

		return signParams;
	}
	
}
