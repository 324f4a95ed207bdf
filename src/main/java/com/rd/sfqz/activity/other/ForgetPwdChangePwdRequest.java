/*
 * Volley string request for the last forgot-password step: it reads the phone, SMS code and both
 * password entries from the activity's fields when Volley builds the body.
 */
package com.rd.sfqz.activity.other;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class ForgetPwdChangePwdRequest extends StringRequest {
    final ForgetPwdActivity activity;

    ForgetPwdChangePwdRequest(ForgetPwdActivity activity, int method, String url, Response.Listener
            listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams when it encodes a POST or PUT body, so the activity fields must
        // be filled before the request is queued; the keys put below overwrite any same-named
        // entry from the signed base map.
        HashMap<String, String> map = activity.buildSignedParams("");
        map.put("phone_code", activity.code);
        map.put("phone", activity.phone);
        map.put("type", "userpwd");
        map.put("newpswd", activity.newPwd);
        map.put("conf_pwd", activity.rePwd);
        return map;
    }
}
