/*
 * Contact-us screen. It shows a title bar with a back button and five contact rows, and sends
 * every click to a ContactClickListener. That listener finishes the activity, opens a confirm
 * dialog, or copies text to the clipboard. The dialog field is written by the listener and
 * dismissed by the dialog's confirm handler.
 */
package com.rd.sfqz.activity.more;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;

// 更多内部---联系我们
public class ContactActivity extends BaseActivity {
	Context context = this;
	/**
	 * Holds the last confirm dialog opened from the website or phone row, so the confirm handler
	 * can dismiss it through the activity.
	 */
	Dialog dialog = null;
	private LinearLayout urlLayout;
	private LinearLayout telLayout;
	private LinearLayout wechatLayout;
	private LinearLayout sinaLayout;
	private LinearLayout addressLayout;
	
	private void initTitleBar () {
		ImageView back = (ImageView) findViewById(R.id.layout_bar_iv_left);
		TextView backText = (TextView) findViewById(R.id.layout_bar_tv_left);
		TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
		back.setVisibility(View.VISIBLE);
		backText.setVisibility(View.VISIBLE);
		title.setText(R.string.contact_us);
		title.setVisibility(View.VISIBLE);
		// The back icon and its text share one handler, which finishes the activity for either
		// view id.
		ContactClickListener clickListener = new ContactClickListener(this);
		back.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
	}
	
	private void initViews () {
		urlLayout = (LinearLayout) findViewById(R.id.contact_url);
		telLayout = (LinearLayout) findViewById(R.id.contact_tel);
		wechatLayout = (LinearLayout) findViewById(R.id.contact_wechat);
		sinaLayout = (LinearLayout) findViewById(R.id.contact_sina);
		addressLayout = (LinearLayout) findViewById(R.id.contact_address);
		
		// A second instance, separate from the title bar's; both branch only on the view id, so
		// either one handles any of these rows.
		ContactClickListener clickListener = new ContactClickListener(this);
		urlLayout.setOnClickListener(clickListener);
		telLayout.setOnClickListener(clickListener);
		wechatLayout.setOnClickListener(clickListener);
		sinaLayout.setOnClickListener(clickListener);
		addressLayout.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		
		// Both init steps run after setContentView, because findViewById only searches the layout
		// set there.
		initTitleBar();
		initViews();
	}
	
}
