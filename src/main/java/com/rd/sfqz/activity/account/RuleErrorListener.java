/*
 * Handles a failed Volley request made for WithdrawActivity by logging it under that tag and
 * showing a short http_error toast; no activity field is changed.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class RuleErrorListener implements ErrorListener {

    final WithdrawActivity activity;

    RuleErrorListener(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppUtils.log("WithdrawActivity", "onErrorResponse");
        Toast.makeText(activity.context,
                activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
