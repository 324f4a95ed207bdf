/*
 * Handles the borrow-detail reply. On res_code 1 it maps the whole body with Gson and hands the
 * result to the activity for display, and any other code shows res_msg when one is present. An
 * empty body is ignored, and a parse failure shows a generic analysis-failure toast.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BorrowDetailVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class BorrowDetailResponseListener implements Response.Listener<String> {

	final InvestDetailsActivity activity;

	BorrowDetailResponseListener(InvestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		AppUtils.log("InvestDetailsActivity", "requestBorrowDetail=" + response);
		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				// optInt yields 0 when res_code is absent or not numeric, so such replies fall to
				// the default branch.
				switch (json.optInt("res_code")) {
					case 1:
						Gson g = new Gson();
						BorrowDetailVo vo = g.fromJson(response, BorrowDetailVo.class);
						if (AppUtils.isNotNull(vo)) {
							activity.showBorrowDetail(vo);
						}
						break;
					default:
						if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
							Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
						}
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
