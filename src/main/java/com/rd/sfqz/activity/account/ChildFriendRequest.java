/*
 * Volley request for one friend's award details. It sends the activity's signed parameters built
 * from the current OAuth token, that token under "oauth_token" (empty when there is none), and the
 * friend id under "id".
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.Map;

class ChildFriendRequest extends StringRequest {
    final MyFriendSecondActivity activity;
    /**
     * Fixed at construction; unlike the token, it does not change if the request is sent again.
     */
    final int friendId;

    ChildFriendRequest(MyFriendSecondActivity activity,
                       int method,
                       String url,
                       Response.Listener<String> listener,
                       Response.ErrorListener errorListener,
                       int id) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        friendId = id;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params;
        params = activity.buildSignedParams(
                AppUtils.isNotNull(activity.app.getOauthToken())
                        ? activity.app.getOauthToken().getInformation().getOauth_token()
                        : "");
        params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())
                ? activity.app.getOauthToken().getInformation().getOauth_token()
                : "");
        // Sent as decimal text, for example 42 becomes "42".
        params.put("id", friendId + "");
        return params;
    }
}
