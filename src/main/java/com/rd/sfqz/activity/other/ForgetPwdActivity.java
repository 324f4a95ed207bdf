/*
 * Runs a forgotten-password flow on one screen holding three layouts: code request and check, new
 * password entry, and re-login. Only the code layout is visible at start. Every button gets its
 * own ForgetPwdClickListener bound to this activity. Each of requestCode, requestVerifyCode and
 * resetPassword checks the network, toasts on failure, and otherwise queues a request tagged
 * "ForgetPwdActivity" with its own response and error listeners. Requesting a code also starts a
 * Timer-driven countdown from 60, whose seconds updateCountdown shows on the get-code link until
 * zero re-enables it.
 */
package com.rd.sfqz.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

import java.util.Timer;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends BaseActivity {

    Context context = this;
    //返回按钮
    ImageView backButton;
    //验证手机号布局
    RelativeLayout getCodeLayout;
    private LinearLayout editLayout;
    //手机号码输入框
    EditText phoneEdit;
    //验证码输入框
    EditText codeEdit;
    private TextView getCodeText;
    private Button nextStepButton;
    //修改密码布局
    RelativeLayout changePwdLayout;
    private LinearLayout changePwdForm;
    //新密码输入框
    EditText newPwdEdit;
    //再次输入密码
    EditText rePwdEdit;
    private Button changePwdButton;
    //重新登录布局
    RelativeLayout reLoginLayout;
    private LinearLayout reLoginForm;
    private Button reLoginButton;
    /**
     * Input values kept on the activity, which is handed to each request and listener built below.
     */
    String phone, code, newPwd, rePwd;
    /**
     * Guards startCountdown so a second requestCode during a running countdown does not start
     * another Timer. Only updateCountdown at zero clears it.
     */
    private boolean codeSending = false;
    /**
     * Seconds left; startCountdown sets it to 60.
     */
    int countdown = 0;
    Handler handler = new ForgetPwdCountdownHandler(this);

    /**
     * 初始化控件并设置事件监听器
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.forgetpwd_btn_back);
        getCodeLayout = (RelativeLayout) findViewById(R.id.forgetpwd_rl_getcode);
        editLayout = (LinearLayout) findViewById(R.id.forgetpwd_ll_editlayout);
        phoneEdit = (EditText) findViewById(R.id.forgetpwd_et_phone);
        codeEdit = (EditText) findViewById(R.id.forgetpwd_et_code);
        getCodeText = (TextView) findViewById(R.id.forgetpwd_tv_getcode);
        nextStepButton = (Button) findViewById(R.id.forgetpwd_btn_next_step);

        changePwdLayout = (RelativeLayout) findViewById(R.id.forgetpwd_rl_changepwd);
        changePwdForm = (LinearLayout) findViewById(R.id.forgetpwd_ll_changepwd);
        newPwdEdit = (EditText) findViewById(R.id.forgetpwd_et_newpwd);
        rePwdEdit = (EditText) findViewById(R.id.forgetpwd_et_renewpwd);
        changePwdButton = (Button) findViewById(R.id.forgetpwd_btn_changepwd);

        reLoginLayout = (RelativeLayout) findViewById(R.id.forgetpwd_rl_relogin);
        reLoginForm = (LinearLayout) findViewById(R.id.forgetpwd_ll_relogin);
        reLoginButton = (Button) findViewById(R.id.forgetpwd_btn_relogin);


        //设置事件监听器
        backButton.setOnClickListener(new ForgetPwdClickListener(this));
        // Each button gets a separate listener instance, all bound to this activity.
        getCodeText.setOnClickListener(new ForgetPwdClickListener(this));
        nextStepButton.setOnClickListener(new ForgetPwdClickListener(this));
        changePwdButton.setOnClickListener(new ForgetPwdClickListener(this));
        reLoginButton.setOnClickListener(new ForgetPwdClickListener(this));

        // Start state: the password and re-login layouts begin gone, leaving only the code step on
        // screen.
        backButton.setVisibility(View.VISIBLE);
        getCodeLayout.setVisibility(View.VISIBLE);
        changePwdLayout.setVisibility(View.GONE);
        reLoginLayout.setVisibility(View.GONE);
    }

    /**
     * 更新获取验证码按钮上显示的秒数倒计时
     */
    void updateCountdown(int countdown) {
        // A nonzero value shows the number followed by the wait text, for example 42 and then the
        // text. Zero stops the timer, clears codeSending and makes the link clickable again.
        if (countdown != 0) {
            getCodeText.setText(countdown + getString(R.string.wait_x_seconds_resend));
        } else {
            // Cancelling and nulling the timer here leaves onDestroy nothing to cancel once a
            // countdown has finished.
            timer.cancel();
            timer = null;
            codeSending = false;
            getCodeText.setText(R.string.click_send_code);
            getCodeText.setClickable(true);
        }
    }

    
    private Timer timer;

    /**
     * 请求验证码
     */
    final void requestCode() {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts only when none is running, but the request is queued either
            // way. A call during a countdown therefore still sends a new code request.
            if (!codeSending) {
                startCountdown();
                getCodeText.setClickable(false);
            }
            StringRequest request = new ForgetPwdSendCodeRequest(this, Request.Method.POST
                    , BaseVo.URL_GET_CODE, new ForgetPwdSendCodeResponseListener(this), new ForgetPwdSendCodeErrorListener(this));
            request.setTag("ForgetPwdActivity");
            requestQueue.add(request);
        }
    }

    /**
     * 开始计时,60s
     */
    private void startCountdown() {
        timer = new Timer();
        codeSending = true;
        countdown = 60;
        // First run after 1000 ms, then every 1000 ms until the timer is cancelled.
        timer.schedule(new ForgetPwdCountdownTask(this), 1000, 1000);
    }

    /**
     * 请求检查验证码
     */
    final void requestVerifyCode() {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
        } else {
            // Checking the code posts to the same URL as requesting one. The two differ only in
            // the request and listener classes used.
            StringRequest request = new ForgetPwdCheckCodeRequest(this, Request.Method.POST
                    , BaseVo.URL_GET_CODE, new ForgetPwdCheckCodeResponseListener(this), new ForgetPwdCheckErrorListener(this));
            request.setTag("ForgetPwdActivity");
            requestQueue.add(request);
        }
    }

    /**
     * 异步请求,重置密码
     */
    final void resetPassword() {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
        } else {
            StringRequest request = new ForgetPwdChangePwdRequest(this, Request.Method.POST
                    , BaseVo.URL_PWD_RESET, new ForgetPwdChangePwdResponseListener(this), new ForgetPwdChangePwdErrorListener(this));
            // Tagging with the activity name lets every queued request of this page be cancelled
            // together by tag.
            request.setTag("ForgetPwdActivity");
            requestQueue.add(request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running stops with the page.
        if (timer != null) {
            timer.cancel();
        }
    }
}
