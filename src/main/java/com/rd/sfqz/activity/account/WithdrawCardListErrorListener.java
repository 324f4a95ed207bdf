/*
 * Volley error callback for the withdraw screen's card-list request. It ignores the VolleyError
 * and shows the http_error string through the activity's context.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * Network failures only log and toast. The bank fields and card views keep their previous values.
 */
class WithdrawCardListErrorListener implements ErrorListener {

    /**
     * Supplies the context and string resources for the toast.
     */
    final WithdrawActivity activity;

    WithdrawCardListErrorListener(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppUtils.log("WithdrawActivity", "onErrorResponse");
        Toast.makeText(activity.context,
                activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
