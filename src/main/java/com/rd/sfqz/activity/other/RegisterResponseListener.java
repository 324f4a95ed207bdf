/*
 * Handles the register reply. On res_code 1 it maps the whole JSON into an OauthTokenVo, records
 * the user id globally, stores the token on the application object, opens RegisterFinishActivity
 * and closes the registration page. Other codes show the server's res_msg when one exists.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.OauthTokenVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * 注册接口返回处理
 * 
 */
class RegisterResponseListener implements Response.Listener<String> {
	
	final RegisterActivity activity;
	
	RegisterResponseListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		AppUtils.log("RegisterActivity", response);
		if(AppUtils.isNotEmpty(response)){
			try{
				JSONObject jsonObject = new JSONObject(response);
				// A missing res_code reads as 0 through optInt and is treated as a failure.
				if(1 == jsonObject.optInt("res_code")){
					Gson gson = new Gson();
					// Any exception from the Gson mapping or from a null getInformation() falls
					// into the catch and shows the data-analysis failure toast.
					OauthTokenVo oauthTokenVo = gson.fromJson(response, OauthTokenVo.class);
					BaseVo.UID = (oauthTokenVo.getInformation().getUid()) + "";
					activity.app.setOauthToken(oauthTokenVo);
					activity.startActivity(new Intent(activity.context,
							RegisterFinishActivity.class));
					activity.finish();
				} else {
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
