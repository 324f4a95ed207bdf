/*
 * Handles a failed expired red-packet request on CouponsExpiredActivity: it stops the refresh,
 * shows the failed footer state and steps page back, leaving noMore unchanged.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class ExpiredRedPacketErrorListener implements Response.ErrorListener {
    final CouponsExpiredActivity activity;

    ExpiredRedPacketErrorListener(CouponsExpiredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.refresher);
        activity.showLoadState(activity.footView, activity.footProgress, activity.footText, activity.footReload, -1, activity.noMore, activity.page);
        // A failed page 2 leaves page at 1, so the next load asks for page 2 again; page 1 itself
        // is never lowered.
        if (activity.page > 1)
            activity.page--;
        AppUtils.log("CouponsExpiredActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
