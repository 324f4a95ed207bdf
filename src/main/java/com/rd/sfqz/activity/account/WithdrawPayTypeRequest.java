package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

/**
 * Request with type "p", signed with an empty token and carrying no other fields.
 */
class WithdrawPayTypeRequest extends com.android.volley.toolbox.z {

    final WithdrawActivity activity;

    WithdrawPayTypeRequest(final WithdrawActivity activity, int i, String s,
                           com.android.volley.s listener, com.android.volley.r errorListener) {
        super(i, s, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> p() {
        HashMap<String, String> params = activity.buildSignedParams("");
        params.put("type", "p");
        return params;
    }
}
