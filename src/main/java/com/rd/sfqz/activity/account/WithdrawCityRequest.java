/*
 * Volley string request for the cities of one province on the withdraw screen. The province id is
 * fixed per request object. The form body is built in getParams from the activity's signing
 * helper.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

/**
 * City-list request for one province id.
 */
class WithdrawCityRequest extends com.android.volley.toolbox.StringRequest {

    final WithdrawActivity activity;
    /**
     * Set once in the constructor, so each province needs its own request object.
     */
    final String provinceId;

    WithdrawCityRequest(final WithdrawActivity activity, int method, String url,
                        com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String provinceId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.provinceId = provinceId;
    }

    @Override
    protected Map<String, String> getParams() {
        // Signed with an empty token and sends no oauth_token.
        HashMap<String, String> params = activity.buildSignedParams("");
        // This differs from WithdrawAreaRequest, which sends type "p" and no id.
        params.put("type", "c");
        // provinceId is taken as given at construction time.
        params.put("id", provinceId);
        return params;
    }
}
