/*
 * Runs the page shown after a successful registration: it wires two navigation buttons, asks the
 * server for award type information and at once offers to turn on a gesture lock. The award
 * request and the gesture dialog are started back to back in onCreate, so the dialog appears while
 * the request is still in flight. Dialog and click handling live in same-package listener classes
 * that receive this activity.
 */
package com.rd.sfqz.activity.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

/**
 * 注册成功Activity
 * 
 */
public class RegisterFinishActivity extends BaseActivity {

	private Button bindButton,gotoButton;
	
	Context context = this;
	Dialog promptDialog = null;
	/**
	 * Public, and assigned only in showGestureDialog, so it stays null until onCreate reaches that
	 * call.
	 */
	public Dialog gestureDialog;
	Dialog openDialog = null;
	String redPacketMoney = "", interestCouponRate = "";
	
	private void initViews(){
		bindButton = (Button) findViewById(R.id.register_finish_btn_binding);
		gotoButton = (Button) findViewById(R.id.register_finish_btn_goto);
		
		bindButton.setOnClickListener(new RegisterFinishNavClickListener(this));
		gotoButton.setOnClickListener(new RegisterFinishNavClickListener(this));
	}
	
	private void showGestureDialog(){
		gestureDialog = dialogFactory.showHintDialog(context, 
				new RegisterFinishLockClickListener(this), 
				new RegisterFinishDismissClickListener(this),
				getString(R.string.hint),
				getString(R.string.you_are_no_open_gesture_are_you_open),
				getString(R.string.now_open),
				getString(R.string.do_not_open),
				true);
	}
	
	/**
	 * 加载奖励类型信息
	 */
	final void loadAwardType(){
		// Without a network only a toast appears and no request is queued, so the award fields
		// keep their empty defaults.
		if(!AppUtils.isNetworkAvailable(context)){
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			return;
		}
		StringRequest request = new RegisterFinishInfoRequest(
				this,
				Request.Method.POST, BaseVo.URL_AWARD_TYPE,
				new RegisterFinishResponseListener(this), 
				new RegisterFinishErrorListener(this));
		request.setTag("RegisterFinishActivity");
		requestQueue.add(request);
	}
	
	/**
	 * 返回点击监听
	 */
	final View.OnClickListener createClickListener(){
		// Each call returns a new listener instance bound to this activity.
		return new RegisterFinishDialogClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_finish);
		initViews();
		loadAwardType();
		showGestureDialog();
	}

}
