/*
 * Turns a failed Volley request for AccountActivity into a logged message and a short http_error
 * toast, leaving the screen's data as it was.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class UserDetailErrorListener implements ErrorListener {

    final AccountActivity activity;

    UserDetailErrorListener(AccountActivity activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Stops the pull-to-refresh spinner on failure. inviteLink keeps its previous value.
        activity.stopRefreshing(activity.refreshLayout);
        // The VolleyError itself is neither logged nor shown.
        AppUtils.log("AccountActivity", "onErrorResponse");
        Toast.makeText(activity.context,
                activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
