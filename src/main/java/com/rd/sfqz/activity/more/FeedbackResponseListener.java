/*
 * Handles the server reply to a feedback submit by switching on res_code. Success shows the
 * full-screen dialog and clears the input. Code 3 refreshes the token and resends through
 * RetrySubmitCallback, and the other codes show a toast or the notice dialog.
 */
package com.rd.sfqz.activity.more;

import android.widget.Toast;

import com.android.volley.Response;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

// 更多内部---意见反馈Listener
class FeedbackResponseListener implements Response.Listener<String> {
	
	final FeedbackSubmitListener submitListener;
	
	FeedbackResponseListener (FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	
	@Override
	public void onResponse (String response) {
		
		AppUtils.log("FeedbackActivity", response);
		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				// optInt returns 0 when res_code is absent, so such a reply takes the res_msg
				// branch.
				switch (json.optInt("res_code")) {
				case 0:
					if (AppUtils.hasKey(json, "res_msg")) {
						if (AppUtils.isNotEmpty(json.getString("res_msg"))) {
							Toast.makeText(submitListener.activity.context,
									json.getString("res_msg"),
									Toast.LENGTH_SHORT).show();
						}
					}
					break;
				case 1:
					// Success: the dialog opens, then the input is cleared so the same text is not
					// sent twice by mistake.
					submitListener.showFeedbackDialog();
					submitListener.activity.feedbackInput.setText("");
					break;
				case 2:
					Toast.makeText(
							submitListener.activity.context,
							submitListener.activity.getString(R.string.appkey_error),
							Toast.LENGTH_SHORT).show();
					break;
				case 3:
					// Once the token refresh completes, the callback calls submitFeedback again
					// with the unchanged feedbackContent.
					submitListener.activity.refreshToken(submitListener.activity.context,
							new RetrySubmitCallback(this));
					break;
				case 4:
					// The notice dialog is only created when none exists yet, so repeated replies
					// do not stack dialogs.
					if (submitListener.activity.errorDialog == null) {
						submitListener.activity.errorDialog = submitListener.activity.dialogFactory
								.showNoticeDialog(submitListener.activity.context);
						submitListener.activity.errorDialog.show();
					}
					break;
				case 5:
					Toast.makeText(
							submitListener.activity.context,
							submitListener.activity.getString(R.string.signature_error),
							Toast.LENGTH_SHORT).show();
					break;
				default:
					Toast.makeText(
							submitListener.activity.context,
							submitListener.activity.getString(R.string.http_unknown),
							Toast.LENGTH_SHORT).show();
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(
						submitListener.activity.context,
						submitListener.activity.getString(R.string.http_data_analysis_failure),
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(submitListener.activity.context,
					submitListener.activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT)
					.show();
		}
		
	}
	
}
