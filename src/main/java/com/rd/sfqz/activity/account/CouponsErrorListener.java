/*
 * Handles a failed coupon-page request on CouponsActivity: it stops the swipe refresh, shows the
 * failed footer state, steps rate_page back and clears rateNoMore so the list can ask again.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class CouponsErrorListener implements Response.ErrorListener {
    final CouponsActivity activity;

    CouponsErrorListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.swiprlCoupon);
        activity.showLoadState(activity.llFootCoupon, activity.pbFootCoupon, activity.tvFootCoupon, activity.footCoupon, -1, activity.rateNoMore, activity.rate_page);
        // Stepping back makes the next load-more ask for the same page: a failed page 4 leaves
        // rate_page at 3, and page 1 is never lowered.
        if (activity.rate_page > 1)
            activity.rate_page--;
        activity.rateNoMore = false;
        AppUtils.log("CouponsActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
