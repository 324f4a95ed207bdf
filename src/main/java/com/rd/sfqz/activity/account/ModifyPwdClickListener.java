/*
 * Validates the change-password form when the bar's right-hand text is tapped and, if it passes,
 * hands off to submit; clicks from any other view id fall through the switch and do nothing.
 */
package com.rd.sfqz.activity.account;

import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 修改密码点击事件
 */
class ModifyPwdClickListener implements View.OnClickListener {
    final ModifyPwdActivity activity;

    /**
     * 修改密码点击事件
     *
     * @param activity 修改密码Activity
     */
    ModifyPwdClickListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bar_tv_right:
                // Stored on the activity because ModifyPwdRequest reads oldPassword and
                // newPassword from there when the request body is built.
                activity.oldPassword = activity.oldPwdInput.getText().toString();
                activity.newPassword = activity.newPwdInput.getText().toString();
                activity.confirmPassword = activity.rePwdInput.getText().toString();
                if (AppUtils.isNotEmpty(activity.oldPassword) && AppUtils.isNotEmpty(activity.newPassword) && AppUtils.isNotEmpty(activity.confirmPassword)) {
                    if (AppUtils.isNotEmpty(activity.newPassword)) {
                        // Only the new password is checked against isValidPassword; the old one is
                        // sent as typed.
                        if (!AppUtils.isValidPassword(activity.newPassword)) {
                            Toast.makeText(activity.context, activity.getString(R.string.the_password_format_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Checked after the format test, so a badly formed new password reports the
                    // format error even when the two entries also differ.
                    if (!(activity.newPassword.equals(activity.confirmPassword))){
                        Toast.makeText(activity.context,R.string.n_newpwd_donot_equal_renewpwd,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity.submit();
                } else {
                    Toast.makeText(activity.context, activity.getString(R.string.please_input_pwd), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }
}
