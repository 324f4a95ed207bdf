/*
 * Turns the bank-limit reply into one line of text in bankInfoText. On res_code 1 it maps the
 * information object to a BankDetailVo and appends, in fixed order, the bank name and then the
 * daily, single and monthly amounts, each wrapped in its label and the yuan unit. An empty reply
 * or a null parsed object clears the text. Other codes follow the shared toast, dialog and
 * token-refresh handling.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BankDetailVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class BankLimitListener implements Response.Listener<String>  {

	final AddBankActivity activity;

	BankLimitListener(AddBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		AppUtils.log("AddBankActivity", "requestBankLimit=" + response);
    	if(AppUtils.isNotEmpty(response)){
        	try {
				final JSONObject json = new JSONObject(response);
				switch(json.optInt("res_code")) {
				case 0:
					if(AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
						Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
					}
					break;
				case 1:
					// getJSONObject throws when information is absent; the catch shows the
					// parse-failure toast and leaves the old text in place.
					JSONObject object = json.getJSONObject("information");
			    	BankDetailVo bankDetailVo = new Gson().fromJson(object.toString(), BankDetailVo.class);
			    	if(AppUtils.isNotNull(bankDetailVo)){
		        		// The text starts empty and any missing part is simply skipped. For
		        		// example, a name, a daily amount of 5000, no single amount and a monthly
		        		// amount of 20000 give the name, then label 3 with formatted 5000 and
		        		// yuan, then label 5 with formatted 20000 and yuan.
		        		String text = "";
						if(AppUtils.isNotEmpty(bankDetailVo.getBank_name())) {
							text = bankDetailVo.getBank_name();
		        		}
						if(AppUtils.isNotEmpty(bankDetailVo.getDay_amt())) {
		        			text = text + activity.getString(R.string.add_bank_info3) + AppUtils.formatMoney(activity.context, bankDetailVo.getDay_amt()) + activity.getString(R.string.unit_yuan);
		        		}
						if(AppUtils.isNotEmpty(bankDetailVo.getSingle_amt())) {
							text = text + activity.getString(R.string.add_bank_info4) +  AppUtils.formatMoney(activity.context, bankDetailVo.getSingle_amt()) + activity.getString(R.string.unit_yuan);
		        		}
						if(AppUtils.isNotEmpty(bankDetailVo.getMonth_amt())) {
							text = text + activity.getString(R.string.add_bank_info5) + AppUtils.formatMoney(activity.context, bankDetailVo.getMonth_amt()) + activity.getString(R.string.unit_yuan);
		        		}
						// Set even when every field was empty, which leaves the view blank.
						activity.bankInfoText.setText(text);
			    	}else{
			    		activity.bankInfoText.setText("");
			    	}
					break;
				case 2:
					Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
					break;
				case 3:
					// After the token refresh the limit request runs again.
					activity.refreshToken(activity.context, new BankLimitRetryCallback(this));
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
    		// An empty reply clears the limit text instead of showing a toast, unlike the other
    		// listeners here.
    		activity.bankInfoText.setText("");
    	}
	}
}
