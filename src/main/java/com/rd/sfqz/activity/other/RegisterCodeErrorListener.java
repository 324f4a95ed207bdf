/*
 * Failure callback for the request that sends a registration verification code; it logs the
 * failure and shows a generic network-error toast.
 */
package com.rd.sfqz.activity.other;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 注册界面获取验证码网络请求失败回调
 */
class RegisterCodeErrorListener implements Response.ErrorListener {
    final RegisterActivity registerActivity;
    RegisterCodeErrorListener(RegisterActivity registerActivity){
        this.registerActivity = registerActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.log("RegisterActivity", "onErrorResponse");
        // The error itself is not inspected, so every failure type gives the same message.
        Toast.makeText(registerActivity.context, registerActivity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
