/*
 * A Volley string request for login whose form parameters are built when Volley asks for them, not
 * when the request is created.
 */
package com.rd.sfqz.activity.other;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录网络请求（参数组合）
 */
class LoginRequest extends StringRequest {
    final LoginActivity loginActivity;

    LoginRequest(LoginActivity loginActivity,int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method,url,listener,errorListener);
        this.loginActivity = loginActivity;
    }



    @Override
    protected Map<String, String> getParams() {
        // Starts from the activity's signed base parameters and adds the phone and password last,
        // so these two keys overwrite any same-named entries in the base map.
        final HashMap<String, String> params = loginActivity.buildSignedParams("");
        params.put("phone", loginActivity.phone);
        params.put("password", loginActivity.password);
        return params;
    }
}
