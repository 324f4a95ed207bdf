/*
 * Volley string request for the account screen. Its form parameters are the activity's signed set,
 * built from the current OAuth token, plus that token under "oauth_token". When the app holds no
 * token, both use an empty string.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.Map;

class AccountRequest extends StringRequest {
    final AccountActivity activity;

    AccountRequest(AccountActivity activity,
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
        // The token is looked up again each time Volley asks for parameters. Signing and the
        // "oauth_token" field therefore use the same token held at that moment.
        params = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken())
                ? activity.app.getOauthToken().getInformation().getOauth_token()
                : "");
        params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())
                ? activity.app.getOauthToken().getInformation().getOauth_token()
                : "");
        return params;
    }
}
