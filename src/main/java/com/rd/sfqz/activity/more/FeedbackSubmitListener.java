/*
 * Click handler for the feedback submit button. A tap checks that an OAuth token exists, reads and
 * trims the text and rejects anything under 15 characters. It then sanitizes the text and queues a
 * FeedbackRequest wired to the response and error listeners. submitFeedback is also the resend
 * path used after a token refresh, and showFeedbackDialog is the success display.
 */
package com.rd.sfqz.activity.more;

import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.R;
import com.rd.sfqz.activity.other.LoginActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;
import com.rd.sfqz.util.ContentUtils;

// 更多内部---意见反馈点击事件
class FeedbackSubmitListener implements View.OnClickListener {
	
	final FeedbackActivity activity;
	
	FeedbackSubmitListener (FeedbackActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Sends activity.feedbackContent as it stands, so callers set that field first. When the
	 * device is offline nothing is queued and only a toast is shown.
	 */
	final void submitFeedback () {
		// 如果没有网络
		if (!AppUtils.isNetworkAvailable(activity.context)) {

			Toast.makeText(activity.context, activity.getString(R.string.http_failure),
					Toast.LENGTH_SHORT).show();

		} else {

			// 建立Request
			StringRequest request = new FeedbackRequest(this,
					StringRequest.Method.POST, BaseVo.URL_ACCOUNT_FEEDBACK,
					new FeedbackResponseListener(this),
					new FeedbackErrorListener(this));

			// 设置tag
			request.setTag("FeedbackActivity");

			// 将request加入请求队列
			activity.requestQueue.add(request);

		}		
	}
	
	/**
	 * Shows the success dialog, then stretches its window to the display's full width and height
	 * through its layout attributes.
	 */
	final void showFeedbackDialog () {
		activity.dialog = activity.dialogFactory.showFeedbackDialog(activity.context);
		activity.dialog.show();
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = activity.dialog.getWindow().getAttributes();
		params.width = display.getWidth();
		params.height = display.getHeight();
		activity.dialog.getWindow().setAttributes(params);
	}

	@Override
	public void onClick (View view) {

		switch (view.getId()) {
		case R.id.feedback_btn_submit:
			// Without a saved token the user is sent to the login screen and nothing is sent.
			if(!AppUtils.isNotNull(activity.app.getOauthToken())){
				Toast.makeText(activity.context, activity.getString(R.string.please_login), Toast.LENGTH_SHORT).show();
				activity.startActivity(new Intent(activity.context, LoginActivity.class));
				return;
			}
			// 获取反馈内容
			activity.feedbackContent = activity.feedbackInput.getText().toString().trim();
			// The length rule applies to the trimmed text before sanitizing. For example, 14
			// characters are rejected and 15 pass.
			if(!AppUtils.isNotEmpty(activity.feedbackContent) || activity.feedbackContent.length() < 15){
				Toast.makeText(activity.context, activity.getString(R.string.please_input_you_feedback_content), Toast.LENGTH_SHORT).show();
				return;
			}

			// Sanitizing happens after the length check, so the stored text can end up shorter
			// than 15.
			activity.feedbackContent = ContentUtils.sanitize(activity.feedbackContent);

			// 提交反馈内容
			submitFeedback();
			break;
		default:
			break;
		}
		
	}
	
}
