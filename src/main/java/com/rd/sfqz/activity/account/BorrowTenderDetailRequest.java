/*
 * Volley string request for one investment's detail, whose form parameters come from the
 * activity's current token and investment id at the moment Volley asks for them.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class BorrowTenderDetailRequest extends StringRequest {
    final InvestmentRecordDetailActivity activity;

    /**
     * 投资详情Request
     *
     * @param method        HttpMethod
     * @param url           Url
     * @param listener      响应回调
     * @param errorListener 错误回调
     */
    BorrowTenderDetailRequest(InvestmentRecordDetailActivity activity, int method, String url,
                              Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // The same token string, or an empty string when the app holds no token, is passed to the
        // signing helper and sent again below as oauth_token.
        HashMap<String, String> map = activity.buildSignedParams(
                AppUtils.isNotNull(activity.app.getOauthToken())
                        ? activity.app.getOauthToken().getInformation().getOauth_token()
                        : ""
        );
        map.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())
                ? activity.app.getOauthToken().getInformation().getOauth_token()
                : "");
        // Read when the body is built, so the activity must set investmentId before the request is
        // queued.
        map.put("id", String.valueOf(activity.investmentId));

        return map;
    }
}
