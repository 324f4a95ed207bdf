/*
 * Handles each page of the borrow's investment records. It stops pull-to-refresh, maps res_code to
 * showing records, a token refresh with retry, a one-time notice dialog or a toast, then updates
 * the list footer. It shares page, isLoading and isPagingEnabled with the load-more listeners.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.InvestmentRecordVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class InvestmentListResponseListener implements Response.Listener<String> {

	final InvestDetailsActivity activity;

	InvestmentListResponseListener(InvestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.stopRefreshing(activity.refreshLayout);
		AppUtils.log("InvestDetailsActivity", "requestDetailList=" + response);
		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				switch (json.optInt("res_code")) {
					case 1:
						// isPagingEnabled stays true only when the reply lacks a list; once
						// records arrive it is reset to false so scrolling may fetch again.
						activity.isPagingEnabled = true;
						Gson g = new Gson();
						InvestmentRecordVo vo = g.fromJson(response, InvestmentRecordVo.class);
						if (AppUtils.isNotNull(vo) && AppUtils.isNotNull(vo.getInformation_list())) {
							activity.isPagingEnabled = false;

							// Reaching the last page sets isLoading, which both load-more
							// listeners treat as no more pages; e.g. page 3 of total_page 3 stops
							// further requests.
							if (activity.page >= vo.getPage_info().getTotal_page()) {
								activity.isLoading = true;
							}

							activity.showInvestRecords(vo.getInformation_list());
						}
						break;
					case 0:
						if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
							Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
						}
						break;
					case 2:
						Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
						break;
					case 5:
						Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
						break;
					case 3:
						// Code 3 refreshes the token, and RetryLoadListCallback re-requests the
						// same page once it completes.
						activity.refreshToken(activity.context,new RetryLoadListCallback(this));
						break;
					case 4:
						// The null check shows the notice only once per activity, however many
						// code-4 replies arrive.
						if (activity.errorDialog == null) {
							activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
							activity.errorDialog.show();
						}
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

		// Runs after every reply, including empty or failed ones, so the footer tracks the current
		// page and isLoading.
		activity.showLoadState(activity.footerLayout, activity.footerProgress, activity.footerText, activity.footerReloadText,
				1, activity.isLoading, activity.page);
	}
}
