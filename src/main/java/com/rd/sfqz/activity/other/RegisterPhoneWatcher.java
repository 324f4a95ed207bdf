/*
 * Watches the phone field on the registration screen and switches the get-code button on or off
 * after each edit, depending on whether the text is a valid phone number.
 */
package com.rd.sfqz.activity.other;

import android.text.Editable;
import android.text.TextWatcher;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 注册界面手机号码输入框文本框内容监听（控制获取验证码按钮是否可点击）
 */
class RegisterPhoneWatcher implements TextWatcher{
    final RegisterActivity registerActivity;

    RegisterPhoneWatcher(RegisterActivity registerActivity){
        this.registerActivity = registerActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Evaluated after every edit, so deleting one digit from a valid number turns the button
        // off straight away.
        if (AppUtils.isNotEmpty(s.toString()) && AppUtils.isPhoneNumber(s.toString())) {
            registerActivity.getPhoneButton.setBackgroundResource(R.drawable.btn_red_style);
            registerActivity.getPhoneButton.setClickable(true);
        } else {
            registerActivity.getPhoneButton.setBackgroundResource(R.drawable.btn_canot_press);
            // Turning clickability off as well as changing the background means a greyed button
            // cannot start a code request.
            registerActivity.getPhoneButton.setClickable(false);
        }
    }
}
