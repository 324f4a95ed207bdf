/*
 * Volley request for one page of the account's invited friends. It sends signed parameters from
 * the current OAuth token, the token itself, type account, the fields total, lates_award and list,
 * and the paging values.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.Map;

class InviterListRequest extends StringRequest {
    final MyFriendsActivity activity;

    InviterListRequest(MyFriendsActivity activity,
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
        params = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken())
                ? activity.app.getOauthToken().getInformation().getOauth_token()
                : "");
        params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())
                ? activity.app.getOauthToken().getInformation().getOauth_token()
                : "");
        params.put("type", "account");
        params.put("fields", "total,lates_award,list");
        // page is read from the activity when Volley builds the body, so an increment made just
        // before loadData is sent. Each page holds up to 10 entries.
        params.put("page", activity.page + "");
        params.put("page_size", "10");
        return params;
    }
}
