/*
 * Failure callback for the login request: it logs the failure and shows one generic network-error
 * toast, whatever the type of the Volley error.
 */
package com.rd.sfqz.activity.other;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 用户登录网络请求失败回调
 */
class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity loginActivity;
    LoginErrorListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.log("LoginActivity", "onErrorResponse");
        // The toast comes before the type checks and is the same for every error type, so the user
        // never sees which kind of failure happened.
        Toast.makeText(loginActivity.context, loginActivity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
        if (error instanceof NetworkError) {
        } else if (error instanceof ServerError) {
        } else if (error instanceof AuthFailureError) {
        } else if (error instanceof ParseError) {
        } else if (error instanceof NoConnectionError) {
        } else if (error instanceof TimeoutError) {
        }
    }
}
