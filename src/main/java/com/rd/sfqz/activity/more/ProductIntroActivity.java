/*
 * Static product-introduction screen that only sets its content layout and shows the title and
 * back views in the title bar.
 */
package com.rd.sfqz.activity.more;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;

// 更多内部---产品介绍
public class ProductIntroActivity extends BaseActivity {
	private Context context = this;
	private void initTitleBar () {
		TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
		title.setText(R.string.product_introduction);
		title.setVisibility(View.VISIBLE);
		TextView titleLeftText = (TextView) findViewById(R.id.layout_bar_tv_left);
		titleLeftText.setVisibility(View.VISIBLE);
		ImageView titleLeftIcon = (ImageView) findViewById(R.id.layout_bar_iv_left);
		titleLeftIcon.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout holds the whole introduction; this screen adds no listeners.
		setContentView(R.layout.activity_product_product);
		
		initTitleBar();
	}
	
}
