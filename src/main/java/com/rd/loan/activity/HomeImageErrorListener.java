package com.rd.loan.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * Image request failure. Like the success path, it closes the loading dialog and the refresh
 * spinner, then shows the HTTP error toast.
 */
class HomeImageErrorListener implements
        Response.ErrorListener {
    final HomeActivity activity;

    HomeImageErrorListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading(activity.loadingDialog);
        activity.stopRefreshing(activity.homeRefreshLayout);
        AppUtils.log("HomeActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
