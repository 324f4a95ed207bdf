/*
 * Volley string request for one page of unexpired investment records, ten per page, built from the
 * current token and no_expired_page.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 未到期Request
 */
class NoExpiredRequest extends StringRequest {
    final InvestmentRecordActivity activity;

    /**
     * 未到期Request
     *
     * @param mActivity     投资记录Activity
     * @param method        请求方式
     * @param url           请求地址
     * @param listener      响应回调
     * @param errorListener 错误回调
     */
    NoExpiredRequest(InvestmentRecordActivity mActivity, int method, String url, Response.Listener<String> listener,
                     Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = mActivity;
    }

    @Override
    protected Map<String, String> getParams() {
        // The token, or an empty string when none is held, is given to the signing helper and also
        // sent as oauth_token.
        HashMap<String, String> map = activity.buildSignedParams(
                AppUtils.isNotNull(activity.app.getOauthToken())
                        ? activity.app.getOauthToken().getInformation().getOauth_token()
                        : ""
        );
        map.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())
                ? activity.app.getOauthToken().getInformation().getOauth_token()
                : "");
        map.put("fields", "list");
        map.put("type", "account");
        // Read when Volley builds the body, so it carries the page the scroll or next-page
        // listener has just raised, for example 3 after two advances from page 1.
        map.put("page", String.valueOf(activity.no_expired_page));
        map.put("page_size", "10");
        // status 0 selects unexpired records; the expired request sends 1.
        map.put("status", "0");
        return map;
    }
}
