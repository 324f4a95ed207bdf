/*
 * Volley string request for a password change, sending the old and new passwords the click
 * listener stored on the activity together with the token.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码Request
 */
class ModifyPwdRequest extends StringRequest {
    final ModifyPwdActivity activity;

    /**
     * 修改密码Request
     *
     * @param activity      修改密码Activity
     * @param method        请求方式
     * @param url           请求地址
     * @param listener      响应回调
     * @param errorListener 错误回调
     */
    ModifyPwdRequest(ModifyPwdActivity activity, int method, String url, Response.Listener<String> listener,
                     Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Uses the token or, when the app holds none, an empty string, both for the signing helper
        // and for the oauth_token entry below.
        HashMap<String, String> map = activity.buildSignedParams(
                AppUtils.isNotNull(activity.app.getOauthToken())
                        ? activity.app.getOauthToken().getInformation().getOauth_token()
                        : ""
        );
        map.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken())
                ? activity.app.getOauthToken().getInformation().getOauth_token()
                : "");
        // The confirmation entry is not sent; it is only compared on the device before submit.
        map.put("old_password", activity.oldPassword);
        map.put("new_password", activity.newPassword);
        return map;
    }
}
