package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank-info request for one bankId.
 */
class WithdrawBankInfoRequest extends com.android.volley.toolbox.StringRequest {

    final WithdrawActivity activity;
    final String bankId;

    WithdrawBankInfoRequest(final WithdrawActivity activity, int i, String s,
                            com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String bankId) {
        super(i, s, listener, errorListener);
        this.activity = activity;
        this.bankId = bankId;
    }

    @Override
    protected Map<String, String> getParams() {
        // Signed with an empty token and sends no oauth_token.
        HashMap<String, String> params = activity.buildSignedParams("");
        params.put("type", "c");
        // bankId is taken as given at construction time.
        params.put("id", bankId);
        return params;
    }
}
