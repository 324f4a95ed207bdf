/*
 * Rolls back the expired list after a failed page request: it stops the refresh indicator, shows
 * the footer in its failure state, steps the page number back and clears the paging flag so the
 * user can try again.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 已到期ErrorListener
 */
class ExpiredErrorListener implements Response.ErrorListener {
    final InvestmentRecordActivity activity;

    /**
     * 已到期ErrorListener
     *
     * @param mActivity 投资记录Activity
     */
    ExpiredErrorListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.swiprlExpired);
        activity.showLoadState(
                activity.llFootExpired,
                activity.pbFootExpired,
                activity.tvFootExpired,
                activity.footExpired,
                -1,
                activity.expired_nomore,
                activity.expired_page
        );
        // Done after showLoadState, which still sees the failed page. For example, a failed page 3
        // leaves expired_page at 2, so the next trigger asks for page 3 again; page 1 stays 1.
        if (activity.expired_page > 1) {
            activity.expired_page--;
        }
        activity.expired_nomore = false;
        AppUtils.log("InvestmentRecordActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
