/*
 * Routes clicks on the forgot-password screen. Back and relogin close the activity. Each of the
 * three action buttons copies its text fields into the activity, validates them in a fixed order,
 * and only then calls the activity's method for that step. The fields it fills (phone, code,
 * newPwd, rePwd) are the ones the request classes read when they build their bodies.
 */
package com.rd.sfqz.activity.other;

import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class ForgetPwdClickListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdClickListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpwd_btn_back:
                activity.finish();
                break;
            case R.id.forgetpwd_tv_getcode:
                // The phone is stored before validation, so even a rejected value replaces the
                // previous one on the activity.
                activity.phone = activity.phoneEdit.getText().toString();
                if (!AppUtils.hasText(activity.phone)) {
                    Toast.makeText(activity.context, R.string.please_input_your_phone, Toast.LENGTH_SHORT).show();
                } else if (!AppUtils.isPhone(activity.phone)) {
                    Toast.makeText(activity.context, R.string
                            .the_phone_format_error, Toast.LENGTH_SHORT).show();
                } else {
                    activity.requestCode();
                }
                break;
            case R.id.forgetpwd_btn_next_step:
                // The phone is re-read here because the user may have edited it after requesting a
                // code; a blank number and a malformed one get the same prompt.
                activity.phone = activity.phoneEdit.getText().toString();
                activity.code = activity.codeEdit.getText().toString();
                if (!AppUtils.hasText(activity.phone) || !AppUtils.isPhone(activity.phone)) {
                    Toast.makeText(activity.context, R.string.please_input_your_phone, Toast.LENGTH_SHORT).show();
                } else if (AppUtils.hasText(activity.code)) {
                    activity.requestVerifyCode();
                } else {
                    Toast.makeText(activity.context, R.string.please_input_verification_code, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.forgetpwd_btn_changepwd:
                // Checks run in order: empty new password, format, empty repeat, then equality.
                // For example, two entries that each pass the format check but differ by one
                // character stop at the mismatch toast, and resetPassword is not called.
                activity.newPwd = activity.newPwdEdit.getText().toString();
                activity.rePwd = activity.rePwdEdit.getText().toString();
                if (!AppUtils.hasText(activity.newPwd)) {
                    Toast.makeText(activity.context, R.string.please_input_newpwd, Toast.LENGTH_SHORT).show();
                } else if (AppUtils.hasText(activity.newPwd) && !AppUtils.isPassword
                        (activity.newPwd)) {
                    Toast.makeText(activity.context, activity.getString(R
                            .string.the_password_format_error), Toast.LENGTH_SHORT).show();
                } else if (!AppUtils.hasText(activity.rePwd)) {
                    Toast.makeText(activity.context, R.string.please_input_newpwd_again, Toast.LENGTH_SHORT).show();
                } else if (!activity.newPwd.equals(activity.rePwd)) {
                    Toast.makeText(activity.context, R.string
                            .newpwd_donot_equal_renewpwd, Toast.LENGTH_SHORT).show();
                } else {
                    activity.resetPassword();
                }
                break;
            // Relogin closes this screen just as back does.
            case R.id.forgetpwd_btn_relogin:
                activity.finish();
                break;
        }
    }
}
