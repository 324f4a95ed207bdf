/*
 * Drives the multi-step registration screen from its buttons: phone, SMS code, password, then
 * referee. Each step copies its field into the activity and validates it locally. It then either
 * calls an activity method or, for the password step, only switches layouts. The legal-text links
 * open fixed BaseVo URLs through activity.openUrl. Values gathered here (phone, phoneCode,
 * password, rePassword, inviter) stay on the activity across steps.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

//登录注册按钮点击
class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.register_btn_back:
                activity.finish();
                break;
            case R.id.register_tv_protocol:
                activity.openUrl(BaseVo.URL_LEGAL_REGISTER);
                break;
            case R.id.register_tv_risk_note:
                activity.openUrl(BaseVo.URL_LEGAL_RISK);
                break;
            case R.id.register_tv_declare:
                activity.openUrl(BaseVo.URL_LEGAL_TENDER);
                break;
            // 获取验证码，判断手机号码是否注册
            case R.id.register_btn_getphone:
                // A blank number and a malformed one get the same prompt; the protocol checkbox is
                // checked only once the number is valid, and checkPhoneExists runs only after both
                // pass.
                activity.phone = activity.phoneEdit.getText().toString();
                if (!AppUtils.hasText(activity.phone) || !AppUtils.isPhone(activity.phone)) {
                    Toast.makeText(activity.context, R.string
                            .please_input_your_phone, Toast.LENGTH_SHORT).show();
                } else if (!activity.agreeCheck.isChecked()) {
                    Toast.makeText(activity.context, R.string
                            .please_read_and_agree_protocol, Toast.LENGTH_SHORT).show();
                } else {
                    activity.checkPhoneExists();
                }
                break;
            case R.id.register_tv_regetcode:
                // While the activity's timerRunning flag is set, taps on resend are ignored and
                // sendVerifyCode is not called.
                if (!activity.timerRunning) {
                    // 重新获取验证码
                    activity.sendVerifyCode();
                }
                break;
            case R.id.register_btn_getcode:
                // Only emptiness is checked here; whether the code is correct is left to
                // verifyCode.
                activity.phoneCode = activity.codeEdit.getText().toString();
                if (AppUtils.hasText(activity.phoneCode)) {
                    activity.verifyCode();
                } else {
                    Toast.makeText(activity.context, activity.getString(R
                            .string.please_input_verification_code), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_tv_call_hqb:
                // callDialog must already exist on the activity; this click only shows it.
                activity.callDialog.show();
                break;
            case R.id.register_btn_getpwd:
                // Same check order as the forgot-password form: empty password, format, empty
                // repeat, then equality.
                activity.password = activity.pwdEdit.getText().toString();
                activity.rePassword = activity.repwdEdit.getText().toString();
                if (!AppUtils.hasText(activity.password)) {
                    Toast.makeText(activity.context, activity.getString(R
                            .string.please_input_pwd), Toast.LENGTH_SHORT).show();
                } else if (AppUtils.hasText(activity.password) && !AppUtils.isPassword
                        (activity.password)) {
                    Toast.makeText(activity.context, activity.getString(R.string
                            .the_password_format_error), Toast.LENGTH_SHORT).show();
                } else if (!AppUtils.hasText(activity.rePassword)) {
                    Toast.makeText(activity.context, activity.getString(R
                            .string.please_input_pwd_again), Toast.LENGTH_SHORT).show();
                } else if (!activity.password.equals(activity.rePassword)) {
                    Toast.makeText(activity.context, activity.getString(R
                            .string.newpwd_donot_equal_renewpwd), Toast.LENGTH_SHORT).show();
                } else {
                    // Valid passwords send nothing to the server at this step; the click only
                    // hides the three earlier layouts and shows the referee layout, where
                    // registerUser is triggered.
                    activity.phoneLayout.setVisibility(View.GONE);
                    activity.getCodeLayout.setVisibility(View.GONE);
                    activity.getPwdLayout.setVisibility(View.GONE);
                    activity.getRefereeLayout.setVisibility(View.VISIBLE);
                }
                break;
            //获取推荐人手机号
            case R.id.register_btn_getreferee:
                // A blank referee entry is refused here, so the separate no-referee link is the
                // only way on from this layout without one.
                activity.inviter = activity.refereeEdit.getText().toString();
                if (AppUtils.hasText(activity.inviter)) {
                    activity.registerUser();
                } else {
                    Toast.makeText(activity.context, R.string
                            .please_input_referee_phone, Toast.LENGTH_SHORT).show();
                }
                break;
            // Registers without a referee, so one typed before is dropped.
            case R.id.register_tv_no_referee:
                activity.inviter = "";
                activity.registerUser();
                break;
        }
    }
}
