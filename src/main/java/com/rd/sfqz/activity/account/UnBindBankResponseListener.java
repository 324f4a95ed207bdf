/*
 * Handles the unbind reply. On res_code 1 it drops the first list entry, refreshes the adapter,
 * confirms with a toast and calls updateBankList(null). Other codes share the toast, single notice
 * dialog and token-refresh handling used across these listeners.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class UnBindBankResponseListener implements Response.Listener<String>{

	final BankListActivity activity;
	
	UnBindBankResponseListener(BankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		AppUtils.log("BankListActivity", "requestUnBindBank=" + response);
		if(AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				switch(json.optInt("res_code")) {
				case 0:
					if(AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
						Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
					}
					break;
    			case 1:
    				// If bankList is empty, remove(0) throws IndexOutOfBoundsException, and the
    				// catch turns it into the parse-failure toast.
    				activity.bankList.remove(0);
    				activity.bankAdapter.notifyDataSetChanged();
    				Toast.makeText(activity.context, activity.getString(R.string.un_binding_success), Toast.LENGTH_SHORT).show();
    				// Runs after the adapter refresh and the toast, with null as in the bank-list
    				// listener's fallback.
    				activity.updateBankList(null);
    				break;
    			case 2:
    				Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
    				break;
    			case 3:
    				// The callback built here requests the bank list after the token refresh.
    				activity.refreshToken(activity.context, new UnBindBankRetryCallback(this));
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
