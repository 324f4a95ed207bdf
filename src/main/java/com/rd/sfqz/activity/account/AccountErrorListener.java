/*
 * Handles a failed request on the account screen by stopping its pull-to-refresh indicator,
 * logging the failure and showing the generic network error toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 我的账户请求错误回调
 */
class AccountErrorListener implements Response.ErrorListener {
    final AccountActivity activity;

    AccountErrorListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Stopped first so the refresh spinner does not keep running after the request has failed.
        activity.stopRefreshing(activity.refreshLayout);
        AppUtils.log("AccountActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
