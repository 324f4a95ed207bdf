/*
 * Shows the bound bank cards. On res_code 1 the whole body is mapped to a BankVo and its
 * information_list is passed to updateBankList, with null passed when either is missing. Other
 * codes share the toast, single notice dialog and token-refresh handling, and code 3 retries
 * through BankListRetryCallback.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BankVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class BankListResponseListener implements Response.Listener<String> {
	
	final BankListActivity activity;

	BankListResponseListener(BankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		AppUtils.log("BankListActivity", "requestBankList=" + response);
		// An empty reply is ignored here, with no toast, unlike the sibling listeners.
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
    				BankVo bankVo = new Gson().fromJson(response, BankVo.class);
    				if(AppUtils.isNotNull(bankVo) && AppUtils.isNotNull(bankVo.getInformation_list())) {
    					activity.updateBankList(bankVo.getInformation_list());
    				}else{
    					// updateBankList still runs, with null, so every successful reply reaches
    					// the activity's list update.
    					activity.updateBankList(null);
    				}
    				break;
    			case 2:
    				Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
    				break;
    			case 3:
    				activity.refreshToken(activity.context, new BankListRetryCallback(this));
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
		}
	}
}
