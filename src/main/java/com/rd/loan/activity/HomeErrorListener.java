package com.rd.loan.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * Volley error callback for a home request: logs, then shows the generic HTTP error toast.
 */
class HomeErrorListener implements Response.ErrorListener {
    final HomeActivity activity;

    HomeErrorListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppUtils.log("HomeActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
