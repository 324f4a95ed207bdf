/*
 * Handles a failed inviter-list request by logging the Volley error and showing the http_error
 * toast. friendEntries and friendAwards stay unchanged, so no detail requests start.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class ParentFriendErrorListener implements Response.ErrorListener {
    final MyFriendSecondActivity activity;

    ParentFriendErrorListener(MyFriendSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppUtils.log("MyFriendSecondActivity", "onErrorResponse=" + volleyError);
        Toast.makeText(activity.context, activity.getString(R.string.http_error),
                Toast.LENGTH_SHORT).show();
    }
}
