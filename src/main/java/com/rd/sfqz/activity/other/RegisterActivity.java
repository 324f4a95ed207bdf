/*
 * Drives a four-step registration screen covering phone number, SMS code, password and referee,
 * each in its own layout, with only the phone step visible at first. The helper listeners in this
 * package hold a reference to the activity and read or write its package-private fields and call
 * its methods, so views and state are shared rather than passed around. A phone check leads,
 * through CheckPhoneResponseListener, to sendVerifyCode, which switches to the code step, starts a
 * 60 second resend countdown and requests the SMS. verifyCode and registerUser then send the check
 * and create requests, and RegisterResponseListener closes this page on success.
 */
package com.rd.sfqz.activity.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

import java.util.Timer;

/**
 * 注册Activity
 * 
 */
public class RegisterActivity extends BaseActivity {

	private ImageView backImage;
	
	/**
	 * Step containers: initViews makes only getPhoneLayout visible, and sendVerifyCode hides it
	 * and shows getCodeLayout.
	 */
	RelativeLayout getPhoneLayout;
	LinearLayout phoneLayout;
	EditText phoneEdit;
	CheckBox agreeCheck;
	private TextView iAgreeText,protocolText;
	private TextView riskNoteText,declareText;
	Button getPhoneButton;
	
	RelativeLayout getCodeLayout;
	private LinearLayout codeLayout;
	private TextView codePhoneText;
	EditText codeEdit;
	private TextView regetCodeText;
	Button getCodeButton;
	TextView codeErrorText;
	private TextView callHqbText;
	
	RelativeLayout getPwdLayout;
	private LinearLayout pwdLayout;
	EditText pwdEdit,repwdEdit;
	private Button getPwdButton;
	
	RelativeLayout getRefereeLayout;
	private LinearLayout refereeLayout;
	EditText refereeEdit;
	Button getRefereeButton;
	private TextView noRefereeText;
	
	Context context = this;
	private Dialog loadingDialog = null;
	Dialog callDialog = null;
	/**
	 * Read by CheckPhoneRequest, RegisterCheckRequest and RegisterRequest when Volley builds each
	 * request body.
	 */
	String phone,phoneCode,password;
	/**
	 * Starts empty, so registering without a referee sends an empty inviter.
	 */
	String inviter = "";
	/**
	 * Set by the two password watchers; updatePwdButton enables the password button only when both
	 * are true.
	 */
	boolean pwdValid = false,repwdValid = false;
	String rePassword;
	/**
	 * Guards against a second Timer: sendVerifyCode starts a countdown only while this is false,
	 * and showCountdown(0) clears it.
	 */
	boolean timerRunning = false;
	int countdown = 0;
	private Timer countdownTimer = null;
	Handler handler = new CountdownHandler(this);

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.register_btn_back);
		
		getPhoneLayout = (RelativeLayout) findViewById(R.id.register_rl_getphone);
		phoneLayout = (LinearLayout) findViewById(R.id.register_ll_phonelayout);
		phoneEdit = (EditText) findViewById(R.id.register_et_phone);
		agreeCheck = (CheckBox) findViewById(R.id.register_cb_agree);
		iAgreeText = (TextView) findViewById(R.id.register_tv_i_agree);
		protocolText = (TextView) findViewById(R.id.register_tv_protocol);
		riskNoteText = (TextView) findViewById(R.id.register_tv_risk_note);
		declareText = (TextView) findViewById(R.id.register_tv_declare);
		getPhoneButton = (Button) findViewById(R.id.register_btn_getphone);
		
		getCodeLayout = (RelativeLayout) findViewById(R.id.register_rl_getcode);
		codeLayout = (LinearLayout) findViewById(R.id.register_ll_codelayout);
		codePhoneText = (TextView) findViewById(R.id.register_tv_code_phone);
		codeEdit = (EditText) findViewById(R.id.register_et_code);
		regetCodeText = (TextView) findViewById(R.id.register_tv_regetcode);
		getCodeButton = (Button) findViewById(R.id.register_btn_getcode);
		codeErrorText = (TextView) findViewById(R.id.register_tv_code_error);
		callHqbText = (TextView) findViewById(R.id.register_tv_call_hqb);
		
		getPwdLayout = (RelativeLayout) findViewById(R.id.register_rl_getpwd);
		pwdLayout = (LinearLayout) findViewById(R.id.register_ll_pwdlayout);
		pwdEdit = (EditText) findViewById(R.id.register_et_pwd);
		repwdEdit = (EditText) findViewById(R.id.register_et_repwd);
		getPwdButton = (Button) findViewById(R.id.register_btn_getpwd);
		
		getRefereeLayout = (RelativeLayout) findViewById(R.id.register_rl_getreferee);
		refereeLayout = (LinearLayout) findViewById(R.id.register_ll_refereelayout);
		refereeEdit = (EditText) findViewById(R.id.register_et_referee);
		getRefereeButton = (Button) findViewById(R.id.register_btn_getreferee);
		noRefereeText = (TextView) findViewById(R.id.register_tv_no_referee);
		
		// Only the phone step starts visible; later steps are revealed by the methods that advance
		// the flow.
		getPhoneLayout.setVisibility(View.VISIBLE);
		getCodeLayout.setVisibility(View.GONE);
		getPwdLayout.setVisibility(View.GONE);
		getRefereeLayout.setVisibility(View.GONE);
		
		// Each clickable view gets its own RegisterClickListener instance, all bound to this
		// activity.
		backImage.setOnClickListener(new RegisterClickListener(this));
		protocolText.setOnClickListener(new RegisterClickListener(this));
		riskNoteText.setOnClickListener(new RegisterClickListener(this));
		declareText.setOnClickListener(new RegisterClickListener(this));
		getPhoneButton.setOnClickListener(new RegisterClickListener(this));
		
		regetCodeText.setOnClickListener(new RegisterClickListener(this));
		getCodeButton.setOnClickListener(new RegisterClickListener(this));
		
		getPwdButton.setOnClickListener(new RegisterClickListener(this));
		
		getRefereeButton.setOnClickListener(new RegisterClickListener(this));
		noRefereeText.setOnClickListener(new RegisterClickListener(this));
		callHqbText.setOnClickListener(new RegisterClickListener(this));
		
		// The text watchers recompute button states on every edit of their field.
		phoneEdit.addTextChangedListener(new RegisterPhoneWatcher(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
		pwdEdit.addTextChangedListener(new PasswordTextWatcher(this));
		repwdEdit.addTextChangedListener(new RepasswordTextWatcher(this));
		refereeEdit.addTextChangedListener(new RefereeTextWatcher(this));
	}
	
	/**
	 * 显示倒计时效果
	 * @param second
	 */
	void showCountdown(int second){
		// For example, second 45 shows "45" followed by the wait_x_seconds_resend text, and second
		// 0 ends the countdown.
		if(second != 0){
			regetCodeText.setText(second + getString(R.string.wait_x_seconds_resend));
		} else {
			// Cancelling and nulling the timer and clearing timerRunning lets the next
			// sendVerifyCode start a fresh 60 second countdown; this branch expects countdownTimer
			// to be set, as startCountdown does.
			countdownTimer.cancel();
			countdownTimer = null;
			timerRunning = false;
			regetCodeText.setText(R.string.click_send_code);
		}
	}
	
	/**
	 * 供同包的监听类显示进度框
	 */
	static void openLoadingDialog(RegisterActivity activity, String message){
		activity.showLoadingDialog(message);
	}
	
	/**
	 * 显示正在进行操作中进度框
	 * @param message
	 */
	private void showLoadingDialog(String message){
		// A new dialog is created on every call and replaces the previous reference in
		// loadingDialog.
		loadingDialog = dialogFactory.createLoadingDialog(context, message);
		loadingDialog.show();
		// After show(), the dialog window is stretched to the full display width and height so it
		// covers the screen.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
		params.width = display.getWidth();
		params.height = display.getHeight();
		loadingDialog.getWindow().setAttributes(params);
	}
	
	final void updatePwdButton(){
		// Both flags must hold; for example, an 8 character password with a 7 character
		// confirmation leaves the button grey and unclickable.
		if(pwdValid && repwdValid){
			getPwdButton.setBackgroundResource(R.drawable.btn_red_style);
			getPwdButton.setClickable(true);
		} else {
			getPwdButton.setBackgroundResource(R.drawable.btn_canot_press);
			getPwdButton.setClickable(false);
		}
	}
	
	/**
	 * 供同包的监听类刷新倒计时
	 */
	static void updateCountdown(RegisterActivity activity, int second){
		activity.showCountdown(second);
	}
	
	/**
	 * 显示协议页
	 */
	final void openUrl(String url){
		dialogFactory.showProtocolDialog(this, url).show();
	}
	
	private void showCallDialog(){
		callDialog = dialogFactory.showSimpleHintDialog(context, new CallDialogConfirmListener(this), 
				getString(R.string.app_name), 
				getString(R.string.are_you_sure_call_hqb), 
				true);
	}
	
	/**
	 * 检查手机号是否存在
	 */
	final void checkPhoneExists(){
		// Without a network the check stops with a toast and nothing is queued; the same guard
		// opens each request method.
		if(!AppUtils.isNetworkAvailable(context)){
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			return;
		}
		StringRequest request = new CheckPhoneRequest(this,
				com.android.volley.Request.Method.POST, BaseVo.URL_USER_ROUTER,
				new CheckPhoneResponseListener(this), new CheckPhoneErrorListener(this));
		// All requests from this page share one tag, so the queue can address them as a group.
		request.setTag("RegisterActivity");
		requestQueue.add(request);
	}
	
	/**
	 * 发送手机验证码
	 */
	final void sendVerifyCode(){
		if(!AppUtils.isNetworkAvailable(context)){
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			return;
		}
		// The page moves to the code step right away, before the SMS request gets an answer.
		getPhoneLayout.setVisibility(View.GONE);
		getCodeLayout.setVisibility(View.VISIBLE);
		codePhoneText.setText(AppUtils.mask(phone, 3, 7));
		// A resend while the countdown runs keeps the current timer instead of restarting at 60.
		if(!timerRunning){
			startCountdown();
		}
		StringRequest request = new RegisterCodeRequest(this,
				com.android.volley.Request.Method.POST, BaseVo.URL_GET_CODE,
				new RegisterCodeResponseListener(this), new RegisterCodeErrorListener(this));
		request.setTag("RegisterActivity");
		requestQueue.add(request);
	}
	
	/**
	 * 开始倒计时
	 */
	private void startCountdown(){
		timerRunning = true;
		countdownTimer = new Timer();
		countdown = 60;
		// The first run comes after one second, then once a second; Timer runs CountdownTask on
		// its own background thread, not the UI thread.
		countdownTimer.schedule(new CountdownTask(this),
				1000, 1000);
	}

	/**
	 * 验证短信验证码
	 */
	final void verifyCode(){
		if(!AppUtils.isNetworkAvailable(context)){
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			return;
		}
		// Posts to the same URL as sendVerifyCode; RegisterCheckRequest sets method "check" to
		// tell the two apart.
		StringRequest request = new RegisterCheckRequest(this,
				com.android.volley.Request.Method.POST, BaseVo.URL_GET_CODE,
				new RegisterStepResponseListener(this), new RegisterStepErrorListener(this));
		request.setTag("RegisterActivity");
		requestQueue.add(request);
	}
	
	/**
	 * 注册
	 */
	final void registerUser(){
		
		if(!AppUtils.isNetworkAvailable(context)){
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Uses the user router URL like checkPhoneExists, with method "register" set in
		// RegisterRequest.
		StringRequest request = new RegisterRequest(this,
				com.android.volley.Request.Method.POST, BaseVo.URL_USER_ROUTER,
				new RegisterResponseListener(this), new RegisterErrorListener(this));
		request.setTag("RegisterActivity");
		requestQueue.add(request);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initViews();
		// Shows the call dialog every time the page is created, before the user touches the form.
		showCallDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A countdown still running stops with the page.
		if (countdownTimer != null) {
			// countdownTimer is null if no countdown was started or showCountdown(0) already ended
			// it.
			countdownTimer.cancel();
		}
	}
	
}
