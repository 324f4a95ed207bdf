/*
 * Handles a failed award-detail request by logging it and showing the http_error toast. Neither
 * award list is touched, so a friend's reserved slot stays empty.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class ChildFriendErrorListener implements Response.ErrorListener {
    final MyFriendSecondActivity activity;

    ChildFriendErrorListener(MyFriendSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppUtils.log("MyFriendSecondActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error),
                Toast.LENGTH_SHORT).show();
    }
}
