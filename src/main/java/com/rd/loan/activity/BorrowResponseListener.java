/*
 * Volley success callback for the recommended-borrow request. A non-empty body whose res_code is 1
 * is mapped by Gson to BorrowListVo, and its information_list is handed to
 * HomeActivity.refreshBorrowList. Any other code shows res_msg as a toast when that key holds
 * text. Parse failures and empty bodies each show their own toast.
 */
package com.rd.loan.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BorrowListVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * 热门推荐请求响应监听
 */
class BorrowResponseListener implements Response.Listener<String> {

	/**
	 * The owning screen, used for its context, its string resources and refreshBorrowList.
	 */
	private final HomeActivity homeActivity;

	BorrowResponseListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onResponse(String response) {
		AppUtils.log("HomeActivity", "requestBorrow=" + response);
		if(AppUtils.hasText(response))
		{
			try {
                //使用org.json中JSONObject对象解析JSON字符串
				JSONObject json = new JSONObject(response);
                //判断返回的状态码是否为成功
				int code = json.optInt("res_code");
				// optInt gives 0 for a missing or non-numeric res_code, so such replies take the
				// error branch.
				if(code == 1)
				{
					//将返回的JSON字符串转化为实体对象
		        	Gson gson = new Gson();
		        	BorrowListVo borrowListVo = gson.fromJson(response,BorrowListVo.class );
		        	if(AppUtils.isNotNull(borrowListVo))
		        	{
		        		List<BorrowListVo.InformationListEntity> informationList = borrowListVo.getInformation_list();
		        		homeActivity.refreshBorrowList(informationList);
		        	}
				}else{
					// If res_msg is absent or empty, a failed reply is dropped without any
					// message.
					if(AppUtils.hasKey(json, "res_msg")&& AppUtils.hasText(json.getString("res_msg")))
		        	{
		            	Toast.makeText(homeActivity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
		        	}
				}
			} catch (Exception e) {
				// Exceptions from the org.json parse, the Gson mapping or the list refresh all end
				// up here.
				e.printStackTrace();
				Toast.makeText(homeActivity.context, homeActivity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(homeActivity.context,homeActivity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
		}
	}
}
