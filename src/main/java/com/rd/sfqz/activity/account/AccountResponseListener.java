/*
 * Handles the account-info reply. It stops the pull-to-refresh spinner, parses the JSON body and
 * branches on res_code: on success it binds the account data, and otherwise it shows a toast,
 * shows a notice dialog or starts a token refresh. Every piece of UI state it touches lives on the
 * activity, so the listener keeps only that reference.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.AccountVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class AccountResponseListener implements Response.Listener<String> {
	
	final AccountActivity activity;

	AccountResponseListener(AccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		// The spinner is stopped before anything else, so it ends even when the body is empty or
		// cannot be parsed.
		activity.stopRefreshing(activity.refreshLayout);
		AppUtils.log("AccountActivity", "requestAcount=" + response);
    	if(AppUtils.isNotEmpty(response)){
        	try {
				final JSONObject json = new JSONObject(response);
				// optInt yields 0 when res_code is absent or not numeric, so such a reply falls
				// into case 0 and shows res_msg only if that message is present and non-empty.
				switch(json.optInt("res_code")) {
				case 0:
					if(AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
						Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
					}
					break;
				case 1:
			    	// Gson maps the whole response body, not an inner object. The screen is
			    	// updated only when both the parsed object and its information are non-null;
			    	// otherwise nothing is bound.
			    	AccountVo accountVo = new Gson().fromJson(response, AccountVo.class);
			    	if(AppUtils.isNotNull(accountVo) && AppUtils.isNotNull(accountVo.getInformation())) {
			    		activity.bindAccountInfo(accountVo.getInformation());
			    	}
					break;
				case 2:
					Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
					break;
				case 3:
					// After the token refresh the account request is repeated by
					// LoadRetryCallback.
					activity.refreshToken(activity.context, new LoadRetryCallback(this));
					break;
				case 4:
					// The null check means only one notice dialog is shown; while errorDialog is
					// set, later code-4 replies do nothing.
					if(activity.errorDialog == null) {
						activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
						activity.errorDialog.show();
					}
					break;
				case 5:
					Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
					break;
				default:
					Toast.makeText(activity.context, activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				// Any exception here, including a malformed JSON body or a Gson mapping error,
				// ends in the data-analysis-failure toast.
				e.printStackTrace();
				Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
			}
        }else{
        	Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
		}
	}
}
