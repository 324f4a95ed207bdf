package com.rd.sfqz.activity.account;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank-info request for one bankId.
 */
class WithdrawBankInfoRequest extends com.android.volley.toolbox.z {

    final WithdrawActivity activity;
    final String bankId;

    WithdrawBankInfoRequest(final WithdrawActivity activity, int i, String s,
                            com.android.volley.s listener, com.android.volley.r errorListener, String bankId) {
        super(i, s, listener, errorListener);
        this.activity = activity;
        this.bankId = bankId;
    }

    @Override
    protected Map<String, String> p() {
        // Signed with an empty token and sends no oauth_token.
        HashMap<String, String> params = activity.buildSignedParams("");
        params.put("type", "c");
        // bankId is taken as given at construction time.
        params.put("id", bankId);
        return params;
    }
}
