/*
 * Error listener for the registration code-check request. It reports only through the log and a
 * generic toast, using the activity's context and resources.
 */
package com.rd.sfqz.activity.other;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 注册界面校对验证码网络请求失败回调
 */
class RegisterStepErrorListener implements Response.ErrorListener {
    final RegisterActivity registerActivity;
    RegisterStepErrorListener(RegisterActivity registerActivity){
        this.registerActivity = registerActivity;
    }
    /**
     * A failed code check shows the generic toast and changes no view, so the current registration
     * step stays as it is.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.log("RegisterActivity", "onErrorResponse");
        // The VolleyError is not inspected, so timeouts, server errors and lost connections all
        // show the same message.
        Toast.makeText(registerActivity.context, registerActivity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
