/*
 * Volley error callback for the withdraw screen's city-list request. It logs a fixed tag and shows
 * the http_error string from the activity.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * Network failure only logs and toasts. Cities and the picker keep their previous contents.
 */
class WithdrawCityErrorListener implements com.android.volley.Response.ErrorListener {

    /**
     * Source of the context and strings. The VolleyError argument is never read.
     */
    final WithdrawActivity activity;

    WithdrawCityErrorListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppUtils.log("WithdrawActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
