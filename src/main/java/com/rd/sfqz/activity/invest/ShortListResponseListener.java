/*
 * Handles the server reply for the short-term list in the same way as the long-term listener, but
 * on the short-term fields. It stops the spinner, appends the parsed entries to ListsActivity and
 * redraws the footer. It steps shortTermPage back when the reply cannot be read.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BorrowListVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

// 短期标Listener
class ShortListResponseListener implements Response.Listener<String> {
	
	/**
	 * Owning activity whose short-term views, page counter and loading flag this listener updates.
	 */
	final ListsActivity activity;
	
	ShortListResponseListener (ListsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse (String response) {
		
		activity.stopRefreshing(activity.shortTermRefresh);
		
		AppUtils.log("ListsActivity", "requestShort=" + response);
		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				// A missing res_code reads as 0 and falls to the default branch, which toasts
				// res_msg only when it is present and not empty.
				int code = json.optInt("res_code");
				switch (code) {
				case 1:
					Gson gson = new Gson();
					BorrowListVo vo = gson.fromJson(response,
							BorrowListVo.class);
					if (AppUtils.isNotNull(vo)) {

						if (AppUtils.isNotNull(vo.getInformation_list())) {
							
							// Reaching total_page marks the list as fully loaded, for example page
							// 5 of 5. A null page_info throws instead and is handled by the catch.
							if (activity.shortTermPage == vo.getPage_info()
									.getTotal_page()) {
								activity.shortTermLoading = true;
							}
							
							activity.appendShortTerm(vo.getInformation_list());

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
				
				// A failed parse undoes the page advance so the next try asks for this page again;
				// page 1 stays at 1.
				if (activity.shortTermPage > 1) {
					activity.shortTermPage--;
				}
			}

		} else {
			Toast.makeText(activity.context,
					activity.getString(R.string.http_no_data),
					Toast.LENGTH_SHORT).show();
		}

		// Runs after every outcome with status 1, passing the final loading flag and page so the
		// footer is redrawn from them.
		activity.showLoadState(activity.shortTermFooter, activity.shortTermFooterProgress,
				activity.shortTermFooterText, activity.shortTermReloadText, 1,
				activity.shortTermLoading, activity.shortTermPage);
		
	}
	
}
