/*
 * Parses the user-detail reply and acts on its res_code. On success it stores the user detail in
 * the activity and updates the real-name status shown. Other codes show a server or fixed message,
 * refresh the token and re-request, or open a notice dialog. Empty replies and parse failures each
 * get their own toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.UserDetailVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class AccountCenterResponseListener implements Response.Listener<String> {

	final AccountCenterActivity	activity;

	AccountCenterResponseListener(AccountCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		AppUtils.log("AccountCenterActivity", response);
		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject responseJson = new JSONObject(response);
				// optInt gives 0 when res_code is missing, so such a reply takes the code-0
				// branch.
				int resCode = responseJson.optInt("res_code");
				switch (resCode) {
					case 1 :
						// Gson maps the whole reply; a null information object leaves the previous
						// userDetail in place.
						UserDetailVo userDetailVo = new Gson().fromJson(response, UserDetailVo.class);
						if (AppUtils.isNotNull(userDetailVo.getInformation())) {
							activity.userDetail = userDetailVo.getInformation();
							activity.updateRealNameStatus(activity.userDetail);
						}
						break;
					case 0 :
						if (AppUtils.hasKey(responseJson, "res_msg") && AppUtils.isNotEmpty(responseJson.getString("res_msg"))) {
							Toast.makeText(activity.context, responseJson.getString("res_msg"), Toast.LENGTH_SHORT).show();
						}
						break;
					case 3 :
						// Once the token refresh completes, the callback calls requestUserDetail
						// again.
						activity.refreshToken(activity.context, new AccountCenterRetryCallback(this));
						break;

					case 4 :
						// The null check keeps repeated code-4 replies from opening more dialogs
						// while errorDialog stays set.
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
				// JSON and Gson failures, and exceptions thrown inside the branches, all end here
				// with the parse-failure toast.
				e.printStackTrace();
				Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
		}
	}
}
