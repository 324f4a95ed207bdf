/*
 * Recovers the withdraw record list from a failed page request by ending the refresh, showing the
 * footer's error state and undoing the page step.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class WithdrawRecordErrorListener implements ErrorListener {

    final WithdrawRecordActivity activity;

    WithdrawRecordErrorListener(WithdrawRecordActivity activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.refreshLayout);
        activity.showLoadState(activity.footerView, activity.footerProgress,
                activity.footerText, activity.footerReloadText, -1, activity.isLoadingMore,
                activity.pageIndex);
        // Page 1 is never decremented, so a failed refresh stays on page 1; a failed load of page
        // 3 returns to page 2 for the next try.
        if (activity.pageIndex > 1) activity.pageIndex--;
        activity.isLoadingMore = false;
        AppUtils.log("WithdrawRecordActivity", "onErrorResponse");
        Toast.makeText(activity.context,
                activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
