/*
 * Handles the reply to a head-picture upload by its res_code. On success it toasts and shows the
 * local image at the activity's uploadImagePath in the head-picture view, without fetching it from
 * the server. The other codes mirror the user-detail listener: server message or fallback text,
 * token refresh, a single notice dialog, or fixed error toasts. Empty replies and parse failures
 * get their own toasts.
 */
package com.rd.sfqz.activity.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import com.android.volley.Response;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class UploadHeadPicResponseListener implements Response.Listener<String> {

	final AccountCenterActivity	activity;

	UploadHeadPicResponseListener(AccountCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		AppUtils.log("AccountCenterActivity", response);
		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				// A missing res_code reads as 0 and is treated as a failed upload.
				int resCode = json.optInt("res_code");
				switch (resCode) {
					case 1 :

						Toast.makeText(activity.context, activity.getString(R.string.upload_head_pic_success), Toast.LENGTH_SHORT)
								.show();

						// decodeFile returns null when the file cannot be decoded, leaving the
						// view with an empty drawable.
						Bitmap bitmap = BitmapFactory.decodeFile(activity.uploadImagePath);
						BitmapDrawable drawable = new BitmapDrawable(bitmap);
						activity.headPicView.setImageDrawable(drawable);
						break;
					case 0 :
						// Without a non-empty res_msg, the generic upload-failure text is shown
						// instead.
						if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
							Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity.context, activity.getString(R.string.upload_head_pic_failure), Toast.LENGTH_SHORT)
									.show();
						}
						break;
					case 3 :
						// When the refresh completes, this callback calls requestUserDetail.
						activity.refreshToken(activity.context, new UploadHeadPicRetryCallback(this));
						break;

					case 4 :
						// errorDialog is shared with the user-detail listener, so whichever reply
						// opens it first blocks the other from opening another.
						if (activity.errorDialog == null) {
							activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
							activity.errorDialog.show();
						}
						break;
					case 2 :
						Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
						break;
					case 5 :
						Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
						break;
					default :
						Toast.makeText(activity.context, activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
		}
	}
}
