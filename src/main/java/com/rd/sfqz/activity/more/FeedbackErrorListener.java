/*
 * Network-error handler for the feedback POST. It logs the error and shows an HTTP error toast,
 * and leaves the typed text in place so the user can submit again.
 */
package com.rd.sfqz.activity.more;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

// 更多内部---意见反馈Listener
class FeedbackErrorListener implements Response.ErrorListener {
	
	final FeedbackSubmitListener submitListener;
	
	FeedbackErrorListener (FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	
	@Override
	public void onErrorResponse (VolleyError error) {
		AppUtils.log("FeedbackActivity", "onErrorResponse");
		Toast.makeText(submitListener.activity.context,
				submitListener.activity.getString(R.string.http_error), Toast.LENGTH_SHORT)
				.show();
	}
	
}
