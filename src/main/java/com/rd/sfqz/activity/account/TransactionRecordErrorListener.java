/*
 * Handles a failed transaction-record page request: it stops the refresh spinner, updates the
 * footer, rolls the page counter back, clears isLoadingMore and shows the network error toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class TransactionRecordErrorListener implements com.android.volley.Response.ErrorListener {

    final TransactionRecordActivity activity;

    TransactionRecordErrorListener(final TransactionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.refreshLayout);
        // Passes -1 where the response listener passes 1, together with the page index before it
        // is rolled back.
        activity.showLoadState(activity.footerView, activity.footerProgress,
                activity.footerText, activity.footerReloadText, -1, activity.isLoadingMore, activity.pageIndex);
        // The counter is never taken below 1.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        activity.isLoadingMore = false;
        AppUtils.log("TransactionRecordActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
