/*
 * Volley string request for the red-packet list whose form parameters are built from
 * CouponsActivity at send time: the signed base map, the current OAuth token, status 1, the
 * current voucher_page and a fixed page size of 10.
 */
package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class RedPacketRequest extends StringRequest {
    final CouponsActivity activity;

    RedPacketRequest(CouponsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        //参数
        String token = AppUtils.isNotNull(activity.app.getOauthToken()) ?
                activity.app.getOauthToken().getInformation().getOauth_token() : "";
        // When the app holds no token object, an empty token string is used here and in the
        // oauth_token entry below.
        HashMap<String, String> params = activity.buildSignedParams(token);
        // This is put after buildSignedParams, so it replaces any oauth_token entry that call may
        // have put in the map.
        params.put("oauth_token", AppUtils.isNotNull(activity.app.getOauthToken()) ?
                activity.app.getOauthToken().getInformation().getOauth_token() : "");
        params.put("status", "1");
        // This is read when the request is sent, so voucher_page must be advanced before
        // requestRedPackets is called.
        params.put("page", String.valueOf(activity.voucher_page));
        params.put("page_size", "10");
        return params;
    }
}
