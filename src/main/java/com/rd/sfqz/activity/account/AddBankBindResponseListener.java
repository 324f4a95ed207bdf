/*
 * Volley success callback for the add-bank bind request. It parses the body as JSON and branches
 * on res_code. On code 1 it starts MobileSecurePayer with the returned authorisation object. Code
 * 3 chains a token refresh to a retry callback that resends the bind request. Other codes show
 * toasts or the activity's single error dialog. All feedback uses the activity's context, string
 * resources and dialog fields.
 */
package com.rd.sfqz.activity.account;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;
import com.yintong.pay.utils.MobileSecurePayer;

import org.json.JSONObject;

/**
 * Handles the bind-card reply. On success it passes the returned "auth_ll_pay" object to
 * MobileSecurePayer.
 */
class AddBankBindResponseListener implements Response.Listener<String> {

	/**
	 * Supplies the context, handler, errorDialog, dialogFactory, refreshToken and requestAddBank
	 * that the branches below use.
	 */
	final AddBankActivity	activity;

	AddBankBindResponseListener(AddBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		AppUtils.log("AddBankActivity", "requestUnBindBank=" + response);

		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				// optInt returns 0 when res_code is missing or not numeric, so such replies take
				// case 0.
				int resCode = json.optInt("res_code");
				switch (resCode) {
					case 1 :
						// getJSONObject throws when the key is missing or is not an object; the
						// catch below then shows the parse-failure toast.
						JSONObject payJson = json.getJSONObject("auth_ll_pay");
						if (AppUtils.isNotNull(payJson)) {
							// Set before pay() hands control to the payment component.
							BaseVo.IS_DONOT_GESTURE = true;
							MobileSecurePayer msp = new MobileSecurePayer();
							// The pay result arrives through activity.handler. bRet is only
							// logged.
							boolean bRet = msp.pay(payJson.toString(), activity.handler, 1, activity, false);
							Log.i(AddBankActivity.class.getSimpleName(), String.valueOf(bRet));
						}

						break;
					case 0 :
						// The server message is toasted only when res_msg exists and is non-empty.
						// Otherwise code 0 shows nothing.
						if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
							Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
						}
						break;
					case 3 :
						// Code 3 refreshes the token and then runs AddBankBindRetryCallback.
						activity.refreshToken(activity.context, new AddBankBindRetryCallback(this));
						break;
					case 4 :
						// Only one error dialog is shown while errorDialog is non-null.
						if (activity.errorDialog == null) {
							activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
							activity.errorDialog.show();
						}
						break;
					case 2 :
						// Code 2 shows the appkey_error string, and code 5 below shows
						// signature_error. Neither retries.
						Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
						break;
					case 5 :
						Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
						break;
					default :
						// Any other code, for example 7, gets the unknown-reply toast.
						Toast.makeText(activity.context, activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
						break;
				}
			} catch (Exception e) {
				// JSON and payment-start exceptions both end as the data-analysis-failure toast.
				e.printStackTrace();
				Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
			}
		} else {
			// A null or empty body never reaches the JSON parser.
			Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
		}
	}
}
