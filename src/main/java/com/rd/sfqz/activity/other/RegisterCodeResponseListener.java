/*
 * Success callback for the verification-code request. It logs the raw reply, parses it as JSON and
 * branches on res_code. Toasts appear only for an empty body or a reply that fails to parse.
 */
package com.rd.sfqz.activity.other;

import android.widget.Toast;

import com.android.volley.Response;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * 注册界面获取验证码网络请求成功回调
 */
class RegisterCodeResponseListener implements Response.Listener<String> {

    final RegisterActivity registerActivity;

    RegisterCodeResponseListener(RegisterActivity registerActivity){
        this.registerActivity = registerActivity;
    }

    @Override
    public void onResponse(String data) {
        AppUtils.log("RegisterActivity", data);
        if (AppUtils.isNotEmpty(data)) {
            try {
                final JSONObject mJSONObject = new JSONObject(data);
                // A missing or non-numeric res_code reads as 0; no code handled here changes the
                // screen.
                switch (mJSONObject.optInt("res_code")) {
                    case 1:
                        break;
                    case 0:
                    case 2:
                    case 3:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(registerActivity.context, registerActivity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(registerActivity.context, registerActivity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
