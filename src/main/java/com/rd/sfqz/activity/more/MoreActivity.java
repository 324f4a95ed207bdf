/*
 * "More" menu screen with five rows that all share one MoreMenuClickListener, plus a version
 * label. On creation it starts a Umeng update check with the automatic popup turned off.
 * MoreUpdateListener then sets hasUpdate and rewrites versionCodeText with either the update
 * prompt or the current version name.
 */
package com.rd.sfqz.activity.more;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.umeng.update.UmengUpdateAgent;

// 更多页面
public class MoreActivity extends BaseActivity {
	
	Context context = this;
	private LinearLayout noticeLayout;
	private LinearLayout produceIntroLayout;
	private LinearLayout contactLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout versionLayout;
	/**
	 * Written by MoreUpdateListener once the update check returns.
	 */
	TextView versionCodeText;
	/**
	 * Set by MoreUpdateListener from the check result; false until a result arrives.
	 */
	boolean hasUpdate = false;
	private void initTitleBar () {
		TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
		title.setText(getString(R.string.more));
		title.setVisibility(View.VISIBLE);
	}
	
	private void initViews () {
		noticeLayout = (LinearLayout) findViewById(R.id.more_notice);
		produceIntroLayout = (LinearLayout) findViewById(R.id.more_produce_intro);
		contactLayout = (LinearLayout) findViewById(R.id.more_contact);
		feedbackLayout = (LinearLayout) findViewById(R.id.more_feedback);
		versionLayout = (LinearLayout) findViewById(R.id.more_version);
		versionCodeText = (TextView) findViewById(R.id.more_version_code);
		
		// 检查新版本
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// Because auto-popup was turned off just above, the check result reaches the app through
		// the listeners registered next rather than a library prompt.
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateListener(new MoreUpdateListener(this));
		UmengUpdateAgent.setDialogListener(new MoreUpdateDialogListener(this));
		
		// One listener instance serves all five rows.
		MoreMenuClickListener menuClickListener = new MoreMenuClickListener(this);
		noticeLayout.setOnClickListener(menuClickListener);
		produceIntroLayout.setOnClickListener(menuClickListener);
		contactLayout.setOnClickListener(menuClickListener);
		feedbackLayout.setOnClickListener(menuClickListener);
		versionLayout.setOnClickListener(menuClickListener);
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_more);
		
		initTitleBar();
		initViews();
	}
	
}
