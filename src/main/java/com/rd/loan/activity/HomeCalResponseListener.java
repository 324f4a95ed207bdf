/*
 * Success callback for the platform totals request: it parses the body and, on res_code 1, turns
 * both totals into fixed-width digit arrays for the activity to display. On any other outcome it
 * shows a toast or stays silent, and nothing is displayed.
 */
package com.rd.loan.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.HomeCalVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * Shows the platform totals. formatDigits gets width 7 for all_tender and 6 for all_collection,
 * and showNumbers receives both char arrays.
 */
class HomeCalResponseListener implements Response.Listener<String> {
    final HomeActivity activity;

    HomeCalResponseListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("HomeActivity", "requestCaculate=" + response);

        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                // optInt yields 0 when res_code is missing or not a number, so such replies take
                // the error branch.
                if (object.optInt("res_code") == 1) {
                    //处理数据
                    Gson gson = new Gson();
                    // The whole body is parsed a second time, now with Gson into the typed model.
                    HomeCalVo vo = gson.fromJson(response, HomeCalVo.class);
                    char[] tenderDigits = AppUtils.formatDigits(vo.getInformation().getAll_tender(), 7);
                    char[] collectionDigits = AppUtils.formatDigits(vo.getInformation().getAll_collection(), 6);
                    activity.showNumbers(tenderDigits, collectionDigits);
                } else {
                    // If res_msg is absent or empty, the failure is silent.
                    if (AppUtils.hasKey(object, "res_msg") && AppUtils.isNotEmpty(object.getString("res_msg")))
                        Toast.makeText(activity.context, object.getString("res_msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Covers malformed JSON and any runtime exception thrown while reading the model.
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
