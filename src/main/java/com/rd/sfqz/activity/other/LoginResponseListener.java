/*
 * Handles the login reply by branching on its numeric res_code. On success it parses the body into
 * a token object, records the user id and token and saves the phone number. It also saves the
 * token fields when a gesture password already exists for that user. Then it either offers gesture
 * setup or leaves the login screen. Other codes show a toast or do nothing. Empty bodies and any
 * parsing or runtime exception each produce their own toast.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.OauthTokenVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * 用户登录网络请求成功回调
 */
class LoginResponseListener implements Response.Listener<String>{

    final LoginActivity loginActivity;

    LoginResponseListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResponse(String data) {
        AppUtils.log("LoginActivity", "onResponse");
        if (AppUtils.isNotEmpty(data)) {
            try {
                final JSONObject mJSONObject = new JSONObject(data);
                // optInt gives 0 when res_code is missing or not numeric, so such replies take the
                // error branch below.
                switch (mJSONObject.optInt("res_code")) {
                    case 0://错误，获取res_msg
                        // A toast appears only when res_msg exists and is non-empty; otherwise the
                        // error passes silently.
                        if (AppUtils.hasKey(mJSONObject, "res_msg") && AppUtils.isNotEmpty(mJSONObject.getString("res_msg"))) {
                            Toast.makeText(loginActivity.context, mJSONObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1://登录成功
                        OauthTokenVo mOauthTokenVo = new Gson().fromJson(data, OauthTokenVo.class);
                        // Set before the preference lookup below because the gesture key is built
                        // from this id; a missing information object throws here and ends in the
                        // parse-failure toast.
                        BaseVo.UID = "" + mOauthTokenVo.getInformation().getUid();
                        //保存用户信息

                        loginActivity.app.setOauthToken(mOauthTokenVo);
                        // The gesture password is stored per user under the key plus "_" plus the
                        // uid, for example uid 42 gives the key followed by "_42".
                        String gestureLockPwd= loginActivity.prefs.getString(BaseVo.GESTURE_LOCK_KEY+ "_" +BaseVo.UID,null);
                        loginActivity.editor=loginActivity.prefs.edit();
                        // The phone number is saved as USERNAME on every successful login, whether
                        // or not a gesture password exists.
                        loginActivity.editor.putString("USERNAME",loginActivity.phone).commit();
                        // Token fields are copied into the gesture preferences only for users who
                        // already have a gesture password.
                        if(gestureLockPwd!=null){
                            if(AppUtils.isNotNull(mOauthTokenVo) && AppUtils.isNotNull(mOauthTokenVo.getInformation())){
                                OauthTokenVo.InformationEntity information=mOauthTokenVo.getInformation();
                                loginActivity.editor.putInt(BaseVo.GESTURE_UID, information.getUid());
                                loginActivity.editor.putString(BaseVo.GESTURE_EXPIRES_IN, information.getExpires_in());
                                loginActivity.editor.putString(BaseVo.GESTURE_OAUTH_TOKEN, information.getOauth_token());
                                loginActivity.editor.putString(BaseVo.GESTURE_REFRESH_TOKEN, information.getRefresh_token());
                                loginActivity.editor.commit();
                            }
                        }

                        // The setup dialog is offered only when the new-version flag is set, a
                        // token is held and this user's gesture password is null or empty;
                        // otherwise the login screen closes.
                        if(BaseVo.IS_NEW_VERSION&& AppUtils.isNotNull(loginActivity.app.getOauthToken())
                                && !AppUtils.isNotEmpty(gestureLockPwd)){
                            loginActivity.showGestureDialog();
                            loginActivity.gestureDialog.show();
                        }else{
                            // A tabHostId of 0 skips opening the main tabs, so finishing simply
                            // returns to whatever screen lies below.
                            if (loginActivity.tabHostId != 0) {
                                Intent mIntent = new Intent(loginActivity.context, MainTabActivity.class);
                                mIntent.putExtra("tabHostId", loginActivity.tabHostId);
                                loginActivity.startActivity(mIntent);
                            }
                            loginActivity.finish();
                        }

                        break;
                    case 2://appkey有误
                        Toast.makeText(loginActivity.context, loginActivity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    // Codes 3 and 4 are accepted without any message.
                    case 3:
                    case 4:
                        break;
                    case 5://验证签值错误
                        Toast.makeText(loginActivity.context, loginActivity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        Toast.makeText(loginActivity.context, loginActivity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(loginActivity.context, loginActivity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(loginActivity.context, loginActivity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
