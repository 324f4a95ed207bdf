/*
 * Volley request for the withdraw screen's area data. Its POST fields come from the activity's
 * signing helper plus a fixed type code.
 */
package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

/**
 * Request with type "p", signed with an empty token and carrying no other fields.
 */
class WithdrawAreaRequest extends com.android.volley.toolbox.StringRequest {

    final WithdrawActivity activity;

    WithdrawAreaRequest(final WithdrawActivity activity, int method, String url,
                        com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // Kept only to reach buildSignedParams when Volley asks for the body.
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = activity.buildSignedParams("");
        params.put("type", "p");
        return params;
    }
}
