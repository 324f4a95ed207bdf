/*
 * Supplies the recharge-result query parameters: the signed base map from buildSignedParams, the
 * oauth_token field and order_no. Volley reads getParams when it builds the body, so order_no is
 * whatever activity.rechargeOrderNo holds at send time. InvestAfterRechargeListener stores that
 * value from the reply's orderNo.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class RechargeResultRequest extends StringRequest {
    ToInvestActivity activity;


    RechargeResultRequest(ToInvestActivity activity, int method, String url,
                          Listener<String> listener, ErrorListener requestFailureListener) {
        super(method, url, listener, requestFailureListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Without an OAuth token object, the token is an empty string for both signing and the
        // oauth_token field.
        String token = AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app
                .getOauthToken().getInformation().getOauth_token() : "";
        HashMap<String, String> data = activity.buildSignedParams(token);
        data.put("oauth_token", AppUtils.isNotNull(activity.app
                .getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
        data.put("order_no", activity.rechargeOrderNo);
        return data;
    }
}
