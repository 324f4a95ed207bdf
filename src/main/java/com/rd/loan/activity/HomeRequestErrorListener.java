/*
 * Volley error callback that logs the failure and shows the generic HTTP error toast.
 */
package com.rd.loan.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class HomeRequestErrorListener implements Response.ErrorListener {
    final HomeActivity activity;

    HomeRequestErrorListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Unlike HomeImageErrorListener, it leaves the loading dialog and the refresh spinner
        // alone.
        AppUtils.log("HomeActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
