/*
 * Volley success callback for the user-detail request on the add-bank screen. It reads res_code
 * from a JSONObject. On code 1 it parses the same raw body again with Gson into UserDetailVo,
 * whose information fills the real name. Code 3 refreshes the token with a callback that reruns
 * loadData. Code 4 opens the activity's single error dialog, and other codes toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.UserDetailVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * Handles the user-detail reply for the bank page. A missing res_code is read as 0.
 */
class AddBankInfoResponseListener implements Response.Listener<String> {

	/**
	 * Owner of the context, dialog state, refreshToken, loadData and fillRealName used below.
	 */
	final AddBankActivity	activity;

	AddBankInfoResponseListener(AddBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		AppUtils.log("AddBankActivity", response);
		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				int resCode = json.optInt("res_code");
				switch (resCode) {
					case 1 :
						// Gson reads the raw response text rather than the parsed JSONObject, so
						// the body is parsed twice.
						UserDetailVo vo = new Gson().fromJson(response, UserDetailVo.class);
						// Both the parsed object and its "information" must be present before the
						// real name is filled in.
						if (AppUtils.isNotNull(vo) && AppUtils.isNotNull(vo.getInformation())) {
							activity.fillRealName(vo.getInformation());
						}
						break;
					case 0 :
						// Only a present, non-empty res_msg is toasted. Otherwise code 0 is
						// silent.
						if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
							Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
						}
						break;
					case 3 :
						// Code 3 refreshes the token, then loadData runs again.
						activity.refreshToken(activity.context, new AddBankInfoRetryCallback(this));
						break;

					case 4 :
						// errorDialog is created once; while it is non-null, later code-4 replies
						// are silent.
						if (activity.errorDialog == null) {
							activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
							activity.errorDialog.show();
						}
						break;
					case 2 :
						// Codes 2 and 5 map to fixed string resources and do not retry.
						Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
						break;
					case 5 :
						Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
						break;
					default :
						// A res_code outside 0 to 5, for example 9, lands here.
						Toast.makeText(activity.context, activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
						break;
				}
			} catch (Exception e) {
				// Any parse or handling exception gives the data-analysis-failure toast.
				e.printStackTrace();
				// This also covers Gson failures and exceptions thrown by fillRealName.
				Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
			}
		} else {
			// A null or empty body shows the no-data toast.
			Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
		}
	}
}
