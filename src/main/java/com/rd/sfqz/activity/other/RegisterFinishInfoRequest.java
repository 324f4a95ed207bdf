/*
 * Volley string request for the registration reward info: it signs with the current OAuth token,
 * also sends that token as oauth_token, and adds type "register".
 */
package com.rd.sfqz.activity.other;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

class RegisterFinishInfoRequest extends StringRequest {
    final RegisterFinishActivity activity;

    RegisterFinishInfoRequest(RegisterFinishActivity activity, int method, String url, Response.Listener
            listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // When getOauthToken returns null, both the signing argument and the oauth_token value
        // fall back to an empty string, so the request is still built.
        HashMap<String, String> map = activity.buildSignedParams(AppUtils
                        .isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : ""
        );
        map.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app.getOauthToken()
                .getInformation().getOauth_token() : "");
        map.put("type", "register");
        return map;
    }
}
