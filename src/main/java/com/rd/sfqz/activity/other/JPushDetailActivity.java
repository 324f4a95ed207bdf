/*
 * Shows a JPush notification's title and alert text, taken from the launching intent's extras, on
 * a detail page. The title bar shows the app name and makes the back text and icon visible. The
 * content view gets LinkMovementMethod, so link spans in its text respond to taps.
 */
package com.rd.sfqz.activity.other;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;

/**
 * JPush推送详情
 */
public class JPushDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView contentView;

    /**
     * Both start empty, but getString returns null for a missing key, which then replaces the
     * empty default.
     */
    private String title = "";
    private String content = "";

    private void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
        title.setText(R.string.app_name);
        title.setVisibility(View.VISIBLE);
        TextView backText = (TextView) findViewById(R.id.layout_bar_tv_left);
        backText.setVisibility(View.VISIBLE);
        ImageView backIcon = (ImageView) findViewById(R.id.layout_bar_iv_left);
        backIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.detail_tv_title);
        contentView = (TextView)findViewById(R.id.detail_tv_content);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // initViews must run after onCreate has read the extras, or the views would show only the
        // empty defaults.
        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_detail);
        // Only the intent is checked. getExtras() can still return null when no extras were sent.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            content = bundle.getString(JPushInterface.EXTRA_ALERT);
        }
        initTitleBar();
        initViews();
    }
}
