/*
 * Feedback screen with one text box and a submit button handled by FeedbackSubmitListener. That
 * listener checks the login and the text, stores the text in feedbackContent and sends it.
 * FeedbackRequest reads feedbackContent into the POST body, and on success the response listener
 * shows the dialog and clears feedbackInput.
 */
package com.rd.sfqz.activity.more;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;

// 更多内部---意见反馈(写入接口)
public class FeedbackActivity extends BaseActivity {
	Context context = this;
	/**
	 * Set to the full-screen success dialog by FeedbackSubmitListener.showFeedbackDialog.
	 */
	Dialog dialog = null;
	/**
	 * Read by the submit listener and cleared by the response listener after a successful submit.
	 */
	EditText feedbackInput;
	private Button submitButton;
	/**
	 * Trimmed and sanitized text of the last submit that passed the checks; null until one does.
	 */
	String feedbackContent;
	
	private void initTitleBar () {
		TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
		title.setText(R.string.feedback);
		title.setVisibility(View.VISIBLE);
		TextView titleLeftText = (TextView) findViewById(R.id.layout_bar_tv_left);
		titleLeftText.setVisibility(View.VISIBLE);
		ImageView titleLeftIcon = (ImageView) findViewById(R.id.layout_bar_iv_left);
		titleLeftIcon.setVisibility(View.VISIBLE);
	}
	
	private void initViews () {
		feedbackInput = (EditText) findViewById(R.id.feedback_et_info);
		submitButton = (Button) findViewById(R.id.feedback_btn_submit);
		
		// The submit button is the only view given a listener in this screen.
		FeedbackSubmitListener clickListener = new FeedbackSubmitListener(this);
		submitButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		initTitleBar();
		initViews();
	}
	
}
