/*
 * Supplies the tender-result query parameters: the signed base map for the current token,
 * oauth_token and result_flg. The token is read when Volley builds the body, while the flag was
 * fixed when the request was constructed.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class ResultFlagRequest extends StringRequest {
    ToInvestActivity activity;

    /**
     * The result_flg from the invest reply, given to the constructor and sent unchanged.
     */
    String resultFlg;


    ResultFlagRequest(ToInvestActivity activity, int method, String url,
                      Listener<String> listener, ErrorListener requestFailureListener, String resultFlg) {
        super(method, url, listener, requestFailureListener);
        this.activity = activity;
        this.resultFlg = resultFlg;
    }

    @Override
    protected Map<String, String> getParams() {
        // Without an OAuth token object, an empty token string is signed and sent as oauth_token.
        String token = AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app
                .getOauthToken().getInformation().getOauth_token() : "";
        HashMap<String, String> data = activity.buildSignedParams(token);
        data.put("oauth_token", AppUtils.isNotNull(activity.app
                .getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
        data.put("result_flg", resultFlg);
        return data;
    }
}
