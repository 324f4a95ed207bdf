/*
 * Builds the form parameters for one page of recharge records. It starts from the activity's
 * signed base map and adds the token, two fixed filters, the current page index and a page size of
 * ten.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

import com.rd.sfqz.util.AppUtils;

class RechargeRecordRequest extends com.android.volley.toolbox.StringRequest {

    final RechargeRecordActivity activity;

    RechargeRecordRequest(final RechargeRecordActivity activity, int method, String url,
                          com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // A missing token holder gives an empty string both to the signing call and to the
        // oauth_token field.
        HashMap<String, String> params = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken()) ?
                activity.app.getOauthToken().getInformation().getOauth_token() : "");
        params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken()) ?
                activity.app.getOauthToken().getInformation().getOauth_token() : "");
        params.put("is_daikou", "1");
        params.put("status", "0");
        // Volley reads these parameters when it builds the body, so the page index sent is the one
        // current at that moment.
        params.put("page", String.valueOf(activity.pageIndex));
        params.put("page_size", "10");
        return params;
    }
}
