/*
 * Volley string request for the forgot-password code check: the body is the activity's signed base
 * parameters plus method "check", type "userpwd", the phone and the code.
 */
package com.rd.sfqz.activity.other;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class ForgetPwdCheckCodeRequest extends StringRequest {
    final ForgetPwdActivity activity;

    ForgetPwdCheckCodeRequest(ForgetPwdActivity activity, int method, String url, Response.Listener
            listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // The values are read when Volley builds the body, so whatever activity.phone and
        // activity.code hold at that moment is what gets sent.
        HashMap<String, String> map = activity.buildSignedParams("");
        map.put("method", "check");
        map.put("type", "userpwd");
        map.put("phone", activity.phone);
        map.put("phone_code", activity.code);
        return map;
    }
}
