/*
 * Click handler for the gesture-password prompt after login: it closes the dialog, opens the
 * gesture-lock setup screen and closes the login screen.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.lock.LockSetupActivity;
import com.rd.sfqz.model.BaseVo;

/**
 * 设置手势密码点击事件Listener
 */
class LockSetupClickListener implements View.OnClickListener{
    final LoginActivity loginActivity;

    LockSetupClickListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // The login success handler shows the gesture dialog only while this flag is true, so
        // clearing it stops that prompt from appearing again.
        BaseVo.IS_NEW_VERSION=false;
        loginActivity.gestureDialog.dismiss();
        Intent mIntent = new Intent();
        mIntent.setClass(loginActivity.context, LockSetupActivity.class);
        loginActivity.startActivity(mIntent);
        // Finishing removes the login screen from the back stack.
        loginActivity.finish();
    }
}
