/*
 * Volley string request that asks the server to send a forgot-password SMS code: signed base
 * parameters plus method "send", type "userpwd" and the activity's phone.
 */
package com.rd.sfqz.activity.other;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class ForgetPwdSendCodeRequest extends StringRequest {
    final ForgetPwdActivity activity;

    ForgetPwdSendCodeRequest(ForgetPwdActivity activity, int method, String url, Response.Listener
            listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // The phone is read when the body is built, after the click listener has validated it and
        // stored it on the activity.
        HashMap<String, String> map = activity.buildSignedParams("");
        map.put("method", "send");
        map.put("phone", activity.phone);
        map.put("type", "userpwd");
        return map;
    }
}
