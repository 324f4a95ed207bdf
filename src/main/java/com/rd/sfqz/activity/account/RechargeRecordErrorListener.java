/*
 * Handles a failed recharge-record page request: it stops the refresh spinner, updates the footer,
 * rolls the page counter back, clears isLoadingMore and shows the network error toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class RechargeRecordErrorListener implements com.android.volley.Response.ErrorListener {

    final RechargeRecordActivity activity;

    RechargeRecordErrorListener(final RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.refreshLayout);
        // Called with -1 where the response listener passes 1, and with the page index from before
        // the rollback below.
        activity.showLoadState(activity.footerView, activity.footerProgress,
                activity.footerText, activity.footerReloadText, -1, activity.isLoadingMore, activity.pageIndex);
        // Page 1 is never rolled back, so the counter stays at 1 or more.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        activity.isLoadingMore = false;
        AppUtils.log("RechargeRecordActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
