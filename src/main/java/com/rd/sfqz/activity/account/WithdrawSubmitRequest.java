/*
 * Builds the form parameters of a withdraw submission from the withdraw screen's fields. It starts
 * from a signed base map and adds the token, the chosen card, the area ids set by the address
 * dialog, the payment password and the amount.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

import com.rd.sfqz.util.AppUtils;

class WithdrawSubmitRequest extends com.android.volley.toolbox.StringRequest {

    final WithdrawActivity activity;

    WithdrawSubmitRequest(final WithdrawActivity activity, int method, String url,
                          com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // A missing token holder gives an empty string both for signing and for the oauth_token
        // field.
        HashMap<String, String> params = activity.buildSignedParams(AppUtils.isNotNull(activity.app.getOauthToken()) ?
                activity.app.getOauthToken().getInformation().getOauth_token() : "");
        params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken()) ?
                activity.app.getOauthToken().getInformation().getOauth_token() : "");
        params.put("bank_id", activity.bankId);
        params.put("pro_code", activity.province);
        params.put("city_code", activity.city);
        // branch is always sent empty.
        params.put("branch", "");
        params.put("paypassword", activity.payPassword);
        params.put("money", activity.withdrawMoney);
        return params;
    }
}
