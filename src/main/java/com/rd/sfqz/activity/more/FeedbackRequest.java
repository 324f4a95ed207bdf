/*
 * POST request that carries one feedback message. Its form body holds the signed parameters, the
 * OAuth token and the prepared feedback text.
 */
package com.rd.sfqz.activity.more;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

// 更多内部---意见反馈Request
class FeedbackRequest extends StringRequest {
	
	final FeedbackSubmitListener submitListener;
	
	FeedbackRequest (FeedbackSubmitListener submitListener, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.submitListener = submitListener;
	}
	
	@Override
	protected Map<String, String> getParams() {

		// 签名参数
		HashMap<String, String> params = submitListener.activity.buildSignedParams(
				AppUtils.isNotNull(submitListener.activity.app.getOauthToken()) ? submitListener.activity.app.getOauthToken().getInformation().getOauth_token() : "");

		// 接口参数		
		params.put("oauth_token", AppUtils.isNotNull(submitListener.activity.app.getOauthToken()) ? submitListener.activity.app.getOauthToken().getInformation().getOauth_token() : "");
		// Read when Volley builds the body; the submit listener sets this field before queueing
		// the request.
		params.put("content", submitListener.activity.feedbackContent);		

		return params;
	}
	
}
