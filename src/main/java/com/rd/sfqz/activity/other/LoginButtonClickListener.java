/*
 * Routes clicks on the login screen by view id: back, login, register and forgot-password. For
 * login it reads the phone and password, checks them in order and shows a toast for the first
 * failure. Only when every check passes does it call the activity's login method. The values it
 * reads are stored on the activity, where the login request later reads them as parameters.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 登录界面点击事件Listener
 */
class LoginButtonClickListener implements View.OnClickListener{
    final LoginActivity loginActivity;
    LoginButtonClickListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }
    @Override
    public void onClick(View v) {
        // One intent is built up front and is used only by the register and forgot-password
        // branches; other ids fall through the switch and nothing happens.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.login_btn_back://返回上一层
                loginActivity.goToMain();
                break;
            case R.id.login_btn_login://登录
                // Stored on the activity rather than kept local because the request builds its
                // parameters from these fields when it is sent.
                loginActivity.phone = loginActivity.phoneEdit.getText().toString();
                // Checks run in a fixed order (phone format, then empty password, then password
                // format), so an invalid phone hides any password problem.
                if (!AppUtils.isPhoneNumber(loginActivity.phone)) {
                    Toast.makeText(loginActivity.context, loginActivity.getString(R.string.the_phone_format_error), Toast.LENGTH_SHORT).show();
                } else {
                    loginActivity.password = loginActivity.passwordEdit.getText().toString();
                    if (!AppUtils.isNotEmpty(loginActivity.password)) {
                        Toast.makeText(loginActivity.context, loginActivity.getString(R.string.please_input_pwd), Toast.LENGTH_SHORT).show();
                    } else {
                        if (AppUtils.isNotEmpty(loginActivity.password) && !AppUtils.isValidPassword(loginActivity.password)) {
                            Toast.makeText(loginActivity.context, loginActivity.getString(R.string.the_password_format_error), Toast.LENGTH_SHORT).show();
                        } else {
                            // Reached only when the phone passes its format check and the password
                            // is both non-empty and valid.
                            loginActivity.login();
                        }
                    }
                }
                break;
            case R.id.login_tv_register://注册
                mIntent.setClass(loginActivity.context, RegisterActivity.class);
                loginActivity.startActivity(mIntent);
                // Register replaces the login screen, while forgot-password below leaves it on the
                // back stack so the user can return to it.
                loginActivity.finish();
                break;
            case R.id.login_tv_forgetpwd://忘记密码
                mIntent.setClass(loginActivity.context, ForgetPwdActivity.class);
                loginActivity.startActivity(mIntent);
                break;
        }
    }
}
