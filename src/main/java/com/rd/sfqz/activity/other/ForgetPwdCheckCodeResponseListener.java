/*
 * Handles the server's reply to the code check. On res_code 1 it hides the code-entry layout and
 * shows the change-password layout; otherwise it toasts the server message. An empty or
 * unparseable body gets a fallback toast instead.
 */
package com.rd.sfqz.activity.other;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class ForgetPwdCheckCodeResponseListener implements Response.Listener<String> {
    final ForgetPwdActivity activity;

    ForgetPwdCheckCodeResponseListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("ForgetPwdActivity", response);
        if (AppUtils.hasText(response)) {
            try {
                JSONObject jo = new JSONObject(response);
                // optInt yields 0 when res_code is absent or not numeric, so such replies take the
                // error branch.
                int code = jo.optInt("res_code");
                if (1 == code) {
                    activity.getCodeLayout.setVisibility(View.GONE);
                    activity.changePwdLayout.setVisibility(View.VISIBLE);
                } else {
                    // getString throws when res_msg is missing, and the catch below then shows the
                    // data-analysis failure toast instead.
                    Toast.makeText(activity.context, jo.getString("res_msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast
                        .LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
