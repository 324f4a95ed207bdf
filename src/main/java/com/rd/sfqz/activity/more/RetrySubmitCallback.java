/*
 * Callback run after a token refresh that resends the feedback through the submit listener's
 * submitFeedback.
 */
package com.rd.sfqz.activity.more;

import com.rd.sfqz.base.Callback;

// 重试意见反馈请求的callback
class RetrySubmitCallback implements Callback {
	
	final FeedbackResponseListener responseListener;
	
	RetrySubmitCallback (FeedbackResponseListener responseListener) {
		this.responseListener = responseListener;
	}
	
	@Override
	public void onComplete () {
		responseListener.submitListener.submitFeedback();
	}
	
}
