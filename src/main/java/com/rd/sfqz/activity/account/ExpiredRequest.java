/*
 * Volley string request for one page of expired investment records, ten per page, built from the
 * current token and the activity's expired_page.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 已到期Request
 */
class ExpiredRequest extends StringRequest {
    final InvestmentRecordActivity activity;

    /**
     * 已到期Request
     *
     * @param mActivity     投资记录Activity
     * @param method        请求方式
     * @param url           请求地址
     * @param listener      响应回调
     * @param errorListener 错误回调
     */
    ExpiredRequest(InvestmentRecordActivity mActivity, int method, String url, Response.Listener<String> listener,
                   Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = mActivity;
    }

    @Override
    protected Map<String, String> getParams() {
        // The token, or an empty string without one, goes both into the signing helper and into
        // the oauth_token parameter.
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
        // Read when Volley builds the body, so the value sent is whatever the page listeners left
        // in expired_page, for example 2 after one next-page click from page 1.
        map.put("page", String.valueOf(activity.expired_page));
        map.put("page_size", "10");
        // status 1 selects the expired records; the unexpired request sends 0 with otherwise the
        // same fields.
        map.put("status", "1");
        return map;
    }
}
