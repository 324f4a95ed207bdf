/*
 * Volley request for the friends invited by the account whose id is userId. It sends signed
 * parameters from the current OAuth token, the token itself (empty when there is none), type
 * inviter and fields list.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.Map;

class ParentFriendRequest extends StringRequest {
    final MyFriendSecondActivity activity;

    ParentFriendRequest(MyFriendSecondActivity activity,
                        int method,
                        String url,
                        Response.Listener<String> listener,
                        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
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
        params.put("type", "inviter");
        params.put("fields", "list");
        // userId is sent as decimal text, read when Volley builds the body.
        params.put("id", activity.userId + "");
        // Page 1 of size 10 is fixed; no page counter is read here.
        params.put("page", "1");
        params.put("page_size", "10");
        return params;
    }
}
