/*
 * Builds the form parameters for one page of transaction records from the activity's signed base
 * map, the token, the current page index and a page size of ten.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

import com.rd.sfqz.util.AppUtils;

class TransactionRecordRequest extends com.android.volley.toolbox.StringRequest {

    final TransactionRecordActivity activity;

    TransactionRecordRequest(final TransactionRecordActivity activity, int method, String url,
                             com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Without a token holder, an empty string is used both for signing and for the oauth_token
        // field.
        HashMap<String, String> params = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken()) ?
                activity.app.getOauthToken().getInformation().getOauth_token() : "");
        params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken()) ?
                activity.app.getOauthToken().getInformation().getOauth_token() : "");
        // Read when Volley builds the body, so the page sent is whatever pageIndex holds at that
        // moment.
        params.put("page", String.valueOf(activity.pageIndex));
        params.put("page_size", "10");
        return params;
    }
}
