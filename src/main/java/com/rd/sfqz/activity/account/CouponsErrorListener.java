package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * Handles a network failure for the coupon list.
 */
class CouponsErrorListener implements Response.ErrorListener {
    final CouponsActivity activity;

    CouponsErrorListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.couponRefresher);
        // Passes -1 where the response listeners pass 1.
        activity.showLoadState(activity.couponFootView, activity.couponFootProgress, activity.couponFootText, activity.couponFootReload, -1, activity.couponNoMore, activity.couponPage);
        // Undoes the page step made by scroll or click, so a retry requests the same page.
        if (activity.couponPage > 1)
            activity.couponPage--;
        AppUtils.log("CouponsActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
