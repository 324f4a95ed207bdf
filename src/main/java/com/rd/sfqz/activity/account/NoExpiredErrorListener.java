/*
 * Undoes a failed unexpired page request: the refresh indicator stops, the footer is shown in its
 * failure state, and the page number steps back so the same page can be asked for again.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 未到期ErrorListener
 */
class NoExpiredErrorListener implements Response.ErrorListener {
    final InvestmentRecordActivity activity;

    /**
     * 未到期ErrorListener
     *
     * @param mActivity 投资记录Activity
     */
    NoExpiredErrorListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.swiprlNoExpired);
        activity.showLoadState(
                activity.llFootNoExpired,
                activity.pbFootNoExpired,
                activity.tvFootNoExpired,
                activity.footNoExpired,
                -1,
                activity.no_expired_nomore,
                activity.no_expired_page
        );
        // Runs after showLoadState so the footer still sees the failed page. A failure on page 4
        // leaves no_expired_page at 3, and the next trigger raises it back to 4; page 1 stays 1.
        if (activity.no_expired_page > 1) {
            activity.no_expired_page--;
        }
        // The page is no longer on its way.
        activity.no_expired_nomore = false;
        AppUtils.log("InvestmentRecordActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
