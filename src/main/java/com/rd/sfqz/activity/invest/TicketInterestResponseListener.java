/*
 * Handles the interest-ticket page response. It stops the refresh spinner, hides the footer and
 * switches on res_code: 1 appends the parsed items, 0 shows res_msg and rewinds the page, 3
 * refreshes the token and reloads through TicketInterestRetryCallback, 4 shows a single notice
 * dialog, and other codes toast an error. A parse failure also toasts and rewinds the page.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.TicketVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

import com.android.volley.Response;

/**
 * 加载利息券数据
 */
class TicketInterestResponseListener implements Response.Listener<String> {
	
	final TicketActivity activity;
	
	TicketInterestResponseListener(final TicketActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		activity.stopRefreshing(activity.refreshLayout);
		activity.footerView.setVisibility(View.GONE);
		AppUtils.log("TicketActivity", "requestInterest=" + response);
		//返回数据不为空
		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				// optInt gives 0 when res_code is missing or not a number, so such a response
				// takes the case 0 path.
				switch (json.optInt("res_code")) {
					//成功
					case 1:
						TicketVo ticketVo = new Gson().fromJson(response, TicketVo.class);
						// When this check fails, nothing is appended and emptyView is left as it
						// was.
						if (AppUtils.isNotNull(ticketVo) && AppUtils.isNotNull(ticketVo.getInformation_list())) {
							activity.emptyView.setVisibility(View.GONE);
							// On the last page, or past it, loading is set true and stays true. This
							// blocks further load-more until a refresh resets it.
							if (activity.page >= ticketVo.getPage_info().getTotal_page()) {
								activity.loading = true;
							}
							activity.appendItems(ticketVo.getInformation_list());
						}
						break;
					case 0:
						if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
							Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT)
									.show();
						}
						// As after a parse failure, the next load-more asks for this page again.
						if (activity.page > 1) {
							activity.page--;
						}
						break;
					//key不存在
					case 2:
						Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
						break;
					//验证过期
					case 3:
						// The callback reloads the current page once the token refresh completes;
						// page is not changed here.
						activity.refreshToken(activity.context, new TicketInterestRetryCallback(this));
						break;
					case 4:
						// errorDialog works as a guard: once set, later code 4 responses show
						// nothing new.
						if (activity.errorDialog == null) {
							activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
							activity.errorDialog.show();
						}
						break;
					//签名错误
					case 5:
						Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
						break;
					default:
						Toast.makeText(activity.context, activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT)
						.show();
				if (activity.page > 1) {
					activity.page--;
				}
			}
		} else {
			Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
		}
	}
}
