/*
 * Version screen that shows the title bar and fills one text view with the installed app version
 * name from AppUtils.getVersionName.
 */
package com.rd.sfqz.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.util.AppUtils;

// 更多内部---检查版本
public class VersionActivity extends BaseActivity {
	private TextView versionText;
	private void initTitleBar () {
		TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
		title.setText(R.string.version_code);
		title.setVisibility(View.VISIBLE);
		TextView titleLeftText = (TextView) findViewById(R.id.layout_bar_tv_left);
		titleLeftText.setVisibility(View.VISIBLE);
		ImageView titleLeftIcon = (ImageView) findViewById(R.id.layout_bar_iv_left);
		titleLeftIcon.setVisibility(View.VISIBLE);
	}
	
	private void initViews () {
		versionText = (TextView) findViewById(R.id.version_tv_code);
		// Filled once in onCreate; the text stays the same while the screen is open.
		versionText.setText(AppUtils.getVersionName(this));
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version);
		
		initTitleBar();
		initViews();
	}
	
}
