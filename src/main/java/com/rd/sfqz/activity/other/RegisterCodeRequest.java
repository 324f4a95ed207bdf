/*
 * A Volley string request asking the server to send a registration verification code to the phone
 * number held on the registration screen.
 */
package com.rd.sfqz.activity.other;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面获取验证码网络请求（参数组合）
 */
class RegisterCodeRequest extends StringRequest {
    final RegisterActivity registerActivity;
    RegisterCodeRequest(RegisterActivity registerActivity,int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method,url,listener,errorListener);
        this.registerActivity = registerActivity;
    }

    @Override
    protected Map<String, String> getParams() {
        // The phone is read from the activity when Volley builds the body, so it reflects the
        // field's value at send time. The fixed send and register values are written after the
        // signed base parameters and overwrite any entries with the same names.
        final HashMap<String, String> params = registerActivity.buildSignedParams("");
        params.put("method", "send");
        params.put("phone",  registerActivity.phone);
        params.put("type", "register");
        return params;
    }
}
