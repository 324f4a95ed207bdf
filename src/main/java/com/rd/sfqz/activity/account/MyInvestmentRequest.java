/*
 * Volley request for the account funds. It sends signed parameters from the current OAuth token,
 * the token itself (empty when the app has none), fields money and type account.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.Map;

class MyInvestmentRequest extends StringRequest {
    final MyInvestmentActivity activity;

    MyInvestmentRequest(MyInvestmentActivity activity,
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
        params.put("fields", "money");
        params.put("type", "account");
        // Paging is fixed at page 1 with 10 entries; unlike InviterListRequest, no page counter is
        // read.
        params.put("page", "1");
        params.put("page_size", "10");
        return params;
    }
}
