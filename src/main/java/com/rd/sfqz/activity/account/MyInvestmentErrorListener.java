/*
 * Handles a failed account-funds request. It stops the swipe refresh indicator first so the
 * spinner does not keep running, then logs and shows the http_error toast. The figures on screen
 * are left as they were.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class MyInvestmentErrorListener implements Response.ErrorListener {
    final MyInvestmentActivity activity;

    MyInvestmentErrorListener(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.refreshLayout);
        AppUtils.log("MyInvestmentActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error),
                Toast.LENGTH_SHORT).show();
    }
}
