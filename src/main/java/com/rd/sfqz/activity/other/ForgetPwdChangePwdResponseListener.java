/*
 * Applies the change-password reply to ForgetPwdActivity by choosing which of its three layouts is
 * visible: code entry, new password or re-login. res_code 1 moves to re-login. Any other parsed
 * code returns to code entry and toasts the server message. Empty or unparseable replies only
 * toast.
 */
package com.rd.sfqz.activity.other;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class ForgetPwdChangePwdResponseListener implements Response.Listener<String> {
    final ForgetPwdActivity activity;

    ForgetPwdChangePwdResponseListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("ForgetPwdActivity", response);
        // Replies failing hasText skip parsing and leave all three layouts as they were.
        if (AppUtils.hasText(response)) {
            try {
                // Non-JSON text throws here, before any layout is touched.
                JSONObject jo = new JSONObject(response);
                // optInt gives 0 for a missing or non-numeric res_code, so such replies take the
                // failure branch.
                int code = jo.optInt("res_code");
                // Success hides both forms and shows the re-login layout.
                if (1 == code) {
                    activity.getCodeLayout.setVisibility(View.GONE);
                    activity.changePwdLayout.setVisibility(View.GONE);
                    activity.reLoginLayout.setVisibility(View.VISIBLE);
                    // The back button is hidden on success. INVISIBLE keeps its space in the layout.
                    activity.backButton.setVisibility(View.INVISIBLE);
                } else {
                    // Failure always returns to the code entry layout, whatever was showing
                    // before.
                    activity.getCodeLayout.setVisibility(View.VISIBLE);
                    activity.changePwdLayout.setVisibility(View.GONE);
                    activity.reLoginLayout.setVisibility(View.GONE);
                    activity.backButton.setVisibility(View.VISIBLE);
                    // A failure reply without res_msg throws here and ends at the parse-failure
                    // toast.
                    Toast.makeText(activity.context, jo.getString("res_msg"), Toast
                            .LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Also reached after the failure branch has switched layouts, so the screen
                // already shows code entry when this toast appears.
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string
                        .http_data_analysis_failure), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast
                    .LENGTH_SHORT).show();
        }
    }
}
