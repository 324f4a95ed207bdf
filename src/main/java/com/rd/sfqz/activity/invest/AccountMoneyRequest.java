/*
 * Supplies the parameters for the account-money query. Volley calls getParams when it builds the
 * request body, so the token is read at send time, not at construction. The map returned by
 * buildSignedParams for that token is extended with oauth_token and fixed query fields.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class AccountMoneyRequest extends StringRequest {
    ToInvestActivity activity;


    AccountMoneyRequest(ToInvestActivity activity, int method, String url,
                        Listener<String> listener, ErrorListener requestFailureListener) {
        super(method, url, listener, requestFailureListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // With no OAuth token object, the token is an empty string, used both as the signing input
        // and as the oauth_token field.
        String token = AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app
                .getOauthToken().getInformation().getOauth_token() : "";
        HashMap<String, String> data = activity.buildSignedParams(token);
        data.put("oauth_token", AppUtils.isNotNull(activity.app
                .getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
        // These four fields are added after buildSignedParams returns and never vary: money from
        // the account, page 1, pahe_size 10.
        data.put("fields", "money");
        data.put("type", "account");
        data.put("page", "1");
        data.put("pahe_size", "10");
        return data;
    }

}
