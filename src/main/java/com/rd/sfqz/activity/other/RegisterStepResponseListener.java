/*
 * Handles the reply to the code check on the registration screen. A res_code of 1 hides the phone,
 * code and referee sections and shows the password section. Any other code shows the inline code
 * error. Empty or unparsable bodies show a toast instead.
 */
package com.rd.sfqz.activity.other;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * 注册界面校对验证码网络请求成功回调
 */
class RegisterStepResponseListener implements Response.Listener<String> {
    final RegisterActivity registerActivity;

    RegisterStepResponseListener(RegisterActivity registerActivity){
        this.registerActivity = registerActivity;
    }

    @Override
    public void onResponse(String data) {
        AppUtils.log("RegisterActivity", data);
        if (AppUtils.isNotEmpty(data)) {
            try {
                final JSONObject mJSONObject = new JSONObject(data);
                switch (mJSONObject.optInt("res_code")) {
                    // Only the password section stays visible, so the user moves to the password
                    // step without leaving the screen.
                    case 1://验证码验证成功
                        registerActivity.getPhoneLayout.setVisibility(View.GONE);
                        registerActivity.getCodeLayout.setVisibility(View.GONE);
                        registerActivity.getPwdLayout.setVisibility(View.VISIBLE);
                        registerActivity.getRefereeLayout.setVisibility(View.GONE);
                        // Hides any error from an earlier failed attempt; INVISIBLE keeps its
                        // space in the layout.
                        registerActivity.codeErrorText.setVisibility(View.INVISIBLE);
                        break;
                    // This also covers a missing res_code, which optInt reads as 0.
                    default://验证失败，显示错误提示
                        registerActivity.codeErrorText.setVisibility(View.VISIBLE);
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
