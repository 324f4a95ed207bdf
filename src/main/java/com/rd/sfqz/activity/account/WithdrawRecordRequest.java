/*
 * Builds the withdraw record page request as a Volley StringRequest. Its body is the activity's
 * signed map plus the token, the current pageIndex and a fixed page size.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

class WithdrawRecordRequest extends StringRequest {

    final WithdrawRecordActivity activity;

    WithdrawRecordRequest(WithdrawRecordActivity activity, int method, String url,
                          Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // The activity is kept so that getParams reads pageIndex when Volley builds the body, not
        // when the request is created.
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads these only for a POST or PUT body. oauth_token is "" when getOauthToken is
        // null.
        HashMap<String,String> params = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken())
                ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
        params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())
                ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
        params.put("page", String.valueOf(activity.pageIndex));
        // Ten records per page; the response listener compares pageIndex with the reply's
        // total_page to find the last page.
        params.put("page_size", "10");
        return params;
    }
}
