/*
 * Loads the banks offered for binding. On res_code 1 it rebuilds activity.bankList from
 * information_list, one DrawBankVo per element, and that list later feeds the bank-choice dialog.
 * The other codes get the same toasts, single notice dialog and token-refresh path used by the
 * sibling listeners.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.DrawBankVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AddBankListListener implements Response.Listener<String>{

	final AddBankActivity activity;
	
	AddBankListListener(AddBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		AppUtils.log("AddBankActivity", "requestUnBindBank=" + response);
		if(AppUtils.isNotEmpty(response)) {
			try {
				final JSONObject json = new JSONObject(response);
				switch(json.optInt("res_code")) {
				case 0:
					if(AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
						Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
					}
					break;
				case 1:
					// getJSONArray throws when information_list is missing or not an array; the
					// catch then shows the parse-failure toast and bankList keeps its previous
					// value.
					final JSONArray bankArray = json.getJSONArray("information_list");
					// A new list replaces the old one, so repeated replies never accumulate
					// duplicates, and an empty array yields an empty list. If an element fails to
					// parse midway, the list keeps only the elements before it.
					activity.bankList = new ArrayList<DrawBankVo>();
					for (int i = 0; i < bankArray.length(); i++) {
						JSONObject bankObj = bankArray.getJSONObject(i);
						// Each element is turned back into a string so Gson can map it on its own.
						DrawBankVo bankVo = new Gson().fromJson(bankObj.toString(), DrawBankVo.class);
						activity.bankList.add(bankVo);
					}
					break;
				case 2:
					Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
					break;
				case 3:
					// The token refresh receives a callback built from this listener, which it
					// runs after the refresh.
					activity.refreshToken(activity.context, new AddBankListRetryCallback(this));
					break;
				case 4:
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
				e.printStackTrace();
				Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
		}
	}
}
