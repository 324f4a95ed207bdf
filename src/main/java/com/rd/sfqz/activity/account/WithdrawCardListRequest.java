/*
 * Volley string request for the withdraw screen's bank card list. Its form body is built only when
 * getParams runs. It comes from the activity's signing helper and the current login token read
 * through activity.app.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

/**
 * Paired with WithdrawCardListResponseListener and WithdrawCardListErrorListener, which receive
 * its reply.
 */
class WithdrawCardListRequest extends StringRequest {

    final WithdrawActivity activity;

    WithdrawCardListRequest(WithdrawActivity activity, int method, String url, Listener<String> listener,
                 ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // Kept so getParams reads the token when the body is built, not when the request is
        // created.
        this.activity = activity;
    }

    /**
     * Volley reads these only for a POST or PUT body. oauth_token holds the token given to
     * buildSignedParams, or "" when getOauthToken is null.
     */
    @Override
    protected Map<String, String> getParams() {
        HashMap<String,String> params = activity.buildSignedParams(AppUtils.isNotNull(
                activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation()
                .getOauth_token() : "");
        // oauth_token is added after signing and replaces any key of that name already in the map.
        params.put("oauth_token", AppUtils.isNotNull(
                activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
        return params;
    }
}
