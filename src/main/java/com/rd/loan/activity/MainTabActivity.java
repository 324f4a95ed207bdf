/*
 * Root screen that hosts four activity tabs (home, lists, account, more) under a custom bottom
 * bar, whose clicks go to MainTabClickListener. onCreate sets up the Umeng update check, reads the
 * start tab from the "tabHostId" extra, registers itself with BaseApplication and selects that
 * tab. The back key is always handled here. A first press shows a toast and arms exitPending with
 * a two-second timer. A second press while armed calls exitApp, which clears the OAuth token,
 * finishes all activities and kills the process.
 */
package com.rd.loan.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.account.AccountActivity;
import com.rd.sfqz.activity.invest.ListsActivity;
import com.rd.sfqz.activity.more.MoreActivity;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.util.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主活动
 */
@SuppressWarnings("deprecation")
public class MainTabActivity extends TabActivity {

	/**
	 * The application object, set in onCreate. MainTabClickListener reads its OAuth token to
	 * decide whether the account tab may open.
	 */
	BaseApplication app;
	
	Context context = this;
	
	//点击返回键时,判断是否退出程序
	static boolean exitPending = false;
	
	/**
	 * Assigned in initTabs and null before that.
	 */
	TabHost tabHost;// Tab控件
	
	// 定义分页导航点击控件
	private LinearLayout homeTab;
	private LinearLayout listTab;
	private LinearLayout accountTab;
	private LinearLayout moreTab;
	
	// 分页导航图标
	ImageView homeIcon;
	ImageView listIcon;
	ImageView accountIcon;
	ImageView moreIcon;
	
	// 分页导航文字
	TextView homeLabel;
	TextView listLabel;
	TextView accountLabel;
	TextView moreLabel;
	
	//当前页
	int currentTab = 0;
	
	//进入交易页
	private int initialTab = 0;

	/** The timer of the last first back press; ResetGuardTask ends it. */
	Timer exitTimer;
	
	/**
	 * 初始化页面视图控制变量
	 */
	private void initViews()
	{
		//底部分页导航事件
		homeTab = (LinearLayout) findViewById(R.id.main_ll_home);
		listTab = (LinearLayout) findViewById(R.id.main_ll_list);
		accountTab = (LinearLayout) findViewById(R.id.main_ll_account);
		moreTab = (LinearLayout) findViewById(R.id.main_ll_more);
		
		// 底部分页导航图标
		homeIcon = (ImageView) findViewById(R.id.main_iv_home);
		listIcon = (ImageView) findViewById(R.id.main_iv_list);
		accountIcon = (ImageView) findViewById(R.id.main_iv_account);
		moreIcon = (ImageView) findViewById(R.id.main_iv_more);

		// 底部分页导航文字
		homeLabel = (TextView) findViewById(R.id.main_tv_home);
		listLabel = (TextView) findViewById(R.id.main_tv_list);
		accountLabel = (TextView) findViewById(R.id.main_tv_account);
		moreLabel = (TextView) findViewById(R.id.main_tv_more);
		
		homeIcon.setBackgroundResource(R.drawable.tab_home_select);
		homeLabel.setTextColor(getResources().getColor(R.color.app_red));
		
		//设置底部分页导航监听器
		homeTab.setOnClickListener(new MainTabClickListener(this));
		// All four bars share one listener class, which tells them apart by view id.
		listTab.setOnClickListener(new MainTabClickListener(this));
		accountTab.setOnClickListener(new MainTabClickListener(this));
		moreTab.setOnClickListener(new MainTabClickListener(this));
	}
	
	/**
	 * 初始化视图标签控件
	 */
	private void initTabs()
	{
		// 实例化底部分页导航视图
		tabHost = getTabHost();
		// 初始化底部分页导航视图
		tabHost.setup();
	
		// 首页 tab
		TabHost.TabSpec tabHome = getTabHost()
				.newTabSpec(getString(R.string.tab_home))// 设置tab的名字
				.setIndicator(getString(R.string.tab_home))// set the Text for the
				// indicator
				.setContent(new Intent(this, HomeActivity.class));// set the Activity
		// for the tab
		// 交易列表 tab
		TabHost.TabSpec tabList = getTabHost().newTabSpec(getString(R.string.tab_list))
				.setIndicator(getString(R.string.tab_list))
				.setContent(new Intent(this, ListsActivity.class));
		// 账户 tab
		TabHost.TabSpec tabAccount = getTabHost()
				.newTabSpec(getString(R.string.tab_account))
				.setIndicator(getString(R.string.tab_account))
				.setContent(new Intent(this, AccountActivity.class));
		// 更多 tab
		TabHost.TabSpec tabMore = getTabHost().newTabSpec(getString(R.string.tab_more))
				.setIndicator(getString(R.string.tab_more))
				.setContent(new Intent(this, MoreActivity.class));
	
		// 将置好分页导航标签添加到底部分页导航视图中
		tabHost.addTab(tabHome);
		// Tabs are added in the order home, list, account, more. This fixes the indices 0 to 3
		// used by MainTabClickListener and by the "tabHostId" extra.
		tabHost.addTab(tabList);
		tabHost.addTab(tabAccount);
		tabHost.addTab(tabMore);
		
		// 分页导航栏切换监听器
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
	}
	
	/**
	 * 首页返回
	 */
	private void handleBackPress()
	{
		// exitPending is static, so its armed state is shared by every instance of this activity
		// in the process.
		if (!exitPending)
		{
			// 点击的是第一次
			exitPending = true;
			// 给用户提醒
			Toast.makeText(this, getString(R.string.home_exit),Toast.LENGTH_SHORT).show();
			// 两秒后重置退出标记
			TimerTask timerTask = new ResetGuardTask(this);
			// A new Timer is made for each first press and ends once its task has run. The task
			// runs on the Timer thread, not the UI thread.
			exitTimer = new Timer();
			// A second back press inside these 2000 ms exits. A press after the reset starts the
			// cycle again.
			exitTimer.schedule(timerTask, 2000);
		} else {
			// 点击的是第二次
			exitApp();// 退出应用
		}
	}
	
	/**
	 * 退出应用
	 */
	public void exitApp()
	{
		//清空授权码
		app.setOauthToken(null);
		// The token is cleared first, then this activity and every activity tracked by AppManager
		// are finished. MobclickAgent.onKillProcess lets the analytics SDK save its data before
		// killProcess ends the process, so nothing placed after killProcess would run.
		finish();
		AppManager.getInstance().finishAllActivities();
		MobclickAgent.onKillProcess(context);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	//键盘按键
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean dispatchKeyEvent;
		// Only the DOWN event of the back key is handled, and returning true consumes it. Its UP
		// event and all other keys go through the default dispatch.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			handleBackPress(); 
			dispatchKeyEvent = true;
		} else {
			dispatchKeyEvent = super.dispatchKeyEvent(event); 
		}
		return dispatchKeyEvent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tab);
		
		//友盟更新相关-----------------------------------------------------
		UmengUpdateAgent.setUpdateCheckConfig(true);
		
		// 有更新时自动弹出提示对话框
		UmengUpdateAgent.setUpdateAutoPopup(true);
		
		// 非WIFI网络下也检查更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		
		// 检查更新
		UmengUpdateAgent.update(this);
		
		// 更新对话框监听器
		UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
		
		Intent intent = getIntent();
		// With no intent or no extra, the start tab stays 0, the home tab.
		if (intent != null) {
			initialTab = intent.getIntExtra("tabHostId", 0);// 进入交易页
		}
		
		app = (BaseApplication) this.getApplication();//获得应用对象
		app.setMainTabActivity(this);
		
		// Both init calls must run before setCurrentTab, because tabHost is only assigned in
		// initTabs.
		initViews();// 初始化页面变量
		initTabs();// 初始化分页导航控件
		tabHost.setCurrentTab(initialTab);//初始化首页
		// Kept in step with the shown tab, since MainTabClickListener reapplies currentTab on
		// every click.
		currentTab = initialTab;
	}

}
