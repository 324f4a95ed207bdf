/*
 * Volley string request for the expired interest-coupon list. Its parameters are read from
 * CouponsExpiredActivity when the request is sent: the signed base map, the OAuth token, status 2,
 * the current page and a page size of 10.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class ExpiredCouponsRequest extends StringRequest {
    final CouponsExpiredActivity activity;

    ExpiredCouponsRequest(CouponsExpiredActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        //参数
        String token = AppUtils.isNotNull(activity.app.getOauthToken()) ?
                activity.app.getOauthToken().getInformation().getOauth_token() : "";
        HashMap<String, String> params = activity.buildSignedParams(token);
        // This is put after buildSignedParams, so it replaces any oauth_token entry that call put;
        // a missing token object gives an empty string.
        params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken()) ?
                activity.app.getOauthToken().getInformation().getOauth_token() : "");
        params.put("status", "2");
        params.put("page", String.valueOf(activity.page));
        params.put("page_size", "10");
        return params;
    }
}
