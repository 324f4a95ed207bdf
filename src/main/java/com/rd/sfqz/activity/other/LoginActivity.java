/*
 * Login page. It sends a LoginRequest to the OAuth token URL with a single 5-second attempt and
 * leaves the reply to LoginResponseListener and LoginErrorListener. The phone field is prefilled
 * from the stored USERNAME preference. Pressing back, or any call to goToMain, clears the app's
 * OAuth token, opens MainTabActivity and finishes this page. showGestureDialog offers gesture-lock
 * setup through dialogFactory, with LockSetupClickListener and LoginDialogCancelListener as its
 * two actions.
 */
package com.rd.sfqz.activity.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.rd.sfqz.R;
import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

public class LoginActivity extends BaseActivity {
    private ImageView backButton;
    private LinearLayout editLayout;
    EditText phoneEdit;
    EditText passwordEdit;
    private Button loginButton;
    private TextView forgetPwdText;
    private TextView registerText;
    public Dialog gestureDialog;
    SharedPreferences.Editor editor;

    String phone;
    String password;
    Context context = this;
    /**
     * Read in onCreate from the launching intent's tabHostId extra; stays 0 when the extra is
     * absent.
     */
    int tabHostId = 0;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.login_btn_back);
        editLayout = (LinearLayout) findViewById(R.id.login_ll_editlayout);
        phoneEdit = (EditText) findViewById(R.id.login_et_phone);
        passwordEdit = (EditText) findViewById(R.id.login_et_password);
        loginButton = (Button) findViewById(R.id.login_btn_login);
        forgetPwdText = (TextView) findViewById(R.id.login_tv_forgetpwd);
        registerText = (TextView) findViewById(R.id.login_tv_register);
        // Each clickable view gets its own listener instance, all bound to this activity.
        backButton.setOnClickListener(new LoginButtonClickListener(this));
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        forgetPwdText.setOnClickListener(new LoginButtonClickListener(this));
        registerText.setOnClickListener(new LoginButtonClickListener(this));
    }

    /**
     * 异步网络请求,登录
     */
    final void login() {
        // With no network a toast is shown and no request is queued.
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
        } else {
            LoginRequest request = new LoginRequest(this, Request.Method.POST
                    , BaseVo.URL_OAUTH_TOKEN, new LoginResponseListener(this), new LoginErrorListener(this));
            //设置超时5s,重试0次,backoff为1
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0
                    , 1f));
            request.setTag("LoginActivity");
            requestQueue.add(request);
        }
    }

    /**
     * 显示是否开启手势密码对话框
     */
    final void showGestureDialog() {
        // The dialog is kept in a public field, where the two listeners that receive this activity
        // can reach it.
        gestureDialog = dialogFactory.showHintDialog(context, new LockSetupClickListener(this)
                , new LoginDialogCancelListener(this)
                , getString(R.string.hint), getString(R.string.you_are_no_open_gesture_are_you_open)
                , getString(R.string.now_open), getString(R.string.do_not_open), true);
    }

    /**
     * 跳转到首页
     */
    final void goToMain() {
        //清空oauthTokenVo
        app.setOauthToken(null);
        Intent intent = new Intent();
        intent.setClass(context, MainTabActivity.class);
        startActivity(intent);
        // Finishing removes the login page, so it does not stay under the main tabs.
        LoginActivity.this.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        //按下返回键时跳转到首页
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back leads to the main tabs rather than the previous screen. Returning true consumes
            // the event, so the default back handling does not run as well.
            goToMain();
            result = true;
        } else {
            // Only ACTION_DOWN of back is intercepted; the matching key-up falls through to here.
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tabHostId = getIntent().getIntExtra("tabHostId", 0);
        initViews();
        // An empty string is shown when nothing is stored. This local phone shadows the field of
        // the same name, which onCreate leaves unset.
        String phone = prefs.getString("USERNAME", "");
        phoneEdit.setText(phone);
    }
}
