/*
 * Handles the send-code reply. If res_code is not 1, it toasts the server's res_msg, but only when
 * that key exists and is non-empty. An empty or unparseable body gets a generic toast.
 */
package com.rd.sfqz.activity.other;

import android.widget.Toast;

import com.android.volley.Response;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class ForgetPwdSendCodeResponseListener implements Response.Listener<String> {
	
	final ForgetPwdActivity activity;
	
	ForgetPwdSendCodeResponseListener(ForgetPwdActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		AppUtils.log("ForgetPwdActivity", response);
		if(AppUtils.isNotEmpty(response)){
			try{
				JSONObject jsonObject = new JSONObject(response);
				if(1 == jsonObject.optInt("res_code")){
					
				} else {
					// hasKey guards getString, which would otherwise throw on a missing key and
					// drop into the parse-failure toast.
					if(AppUtils.hasKey(jsonObject, "res_msg") 
							&& AppUtils.isNotEmpty(jsonObject.getString("res_msg"))){
						Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception ex){
				ex.printStackTrace();
				Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
		}
	}
	
}
