/*
 * Handles the decline button of the gesture-password dialog shown after login. It writes to the
 * static BaseVo flag and uses LoginActivity's dialog, tab id and lifecycle.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.view.View;

import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.model.BaseVo;

/**
 * 取消手势密码Dialog
 */
class LoginDialogCancelListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginDialogCancelListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    /**
     * Declining also clears IS_NEW_VERSION, so later logins skip the dialog. It then navigates as
     * a login without the dialog does, opening a tab only when tabHostId is non-zero.
     */
    @Override
    public void onClick(View v) {
        BaseVo.IS_NEW_VERSION=false;
        loginActivity.gestureDialog.dismiss();
        if (loginActivity.tabHostId != 0) {
            Intent mIntent = new Intent(loginActivity.context, MainTabActivity.class);
            mIntent.putExtra("tabHostId", loginActivity.tabHostId);
            loginActivity.startActivity(mIntent);
        }
        // finish runs in both cases, so with tabHostId 0 the user returns to whatever screen was
        // under LoginActivity.
        loginActivity.finish();
    }
}
