/*
 * Handles the server reply for the long-term list. It stops the pull-to-refresh spinner, parses
 * the JSON and hands the page of entries to ListsActivity.appendLongTerm, then redraws the list
 * footer. It shares longTermPage and longTermLoading with the activity, so a reply that cannot be
 * read steps the page back for a retry.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BorrowListVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

// 长期标Listener
class LongListResponseListener implements Response.Listener<String> {
	
	/**
	 * Owning activity whose long-term views, page counter and loading flag this listener reads and
	 * writes.
	 */
	final ListsActivity activity;
	
	LongListResponseListener (ListsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse (String response) {
		
		// 停止刷新动画
		activity.stopRefreshing(activity.longTermRefresh);
		
		AppUtils.log("ListsActivity", "requestLong=" + response);
		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				// optInt gives 0 when res_code is missing, so such a reply takes the default
				// branch and only shows res_msg if one is present.
				int code = json.optInt("res_code");
				switch (code) {
				case 1:
					Gson gson = new Gson();
					BorrowListVo vo = gson.fromJson(response,
							BorrowListVo.class);
					if (AppUtils.isNotNull(vo)) {

						if (AppUtils.isNotNull(vo.getInformation_list())) {
							
							// When the page just fetched is the last, for example page 3 with
							// total_page 3, the flag turns true so no further page is asked for. A
							// missing page_info throws here and ends in the catch below.
							if (activity.longTermPage == vo.getPage_info()
									.getTotal_page()) {
								activity.longTermLoading = true;
							}
							
							activity.appendLongTerm(vo.getInformation_list());

						} else {
							Toast.makeText(
									activity.context,
									activity.getString(R.string.http_no_data),
									Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(activity.context,
								activity.getString(R.string.http_no_data),
								Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					if (AppUtils.hasKey(json, "res_msg")) {
						if (AppUtils.isNotEmpty(json.getString("res_msg"))) {
							Toast.makeText(activity.context,
									json.getString("res_msg"),
									Toast.LENGTH_SHORT).show();
						}
					}
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(
						activity.context,
						activity.getString(R.string.http_data_analysis_failure),
						Toast.LENGTH_SHORT).show();
				
				// Steps the page counter back so the same page is fetched again, for example 2
				// back to 1; page 1 is never lowered.
				if (activity.longTermPage > 1) {
					activity.longTermPage--;
				}
				
			}

		} else {
			Toast.makeText(activity.context,
					activity.getString(R.string.http_no_data),
					Toast.LENGTH_SHORT).show();
		}

		// Reached on every path, including the catch, with status 1 plus the final flag and page,
		// so the footer always matches the state this reply left.
		activity.showLoadState(activity.longTermFooter, activity.longTermFooterProgress,
				activity.longTermFooterText, activity.longTermReloadText, 1,
				activity.longTermLoading, activity.longTermPage);
		
	}
	
}
