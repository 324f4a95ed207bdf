/*
 * Maps each bottom-bar view id to a tab index in MainTabActivity.currentTab, then selects that
 * tab. The account tab, index 2, opens only when an OAuth token is present. Without one,
 * LoginActivity is started with "tabHostId" 2.
 */
package com.rd.loan.activity;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.other.LoginActivity;

/**
 * 主页 分页导航 点击事件
 */
class MainTabClickListener implements View.OnClickListener {

	private final MainTabActivity mainTabActivity;

	MainTabClickListener(MainTabActivity mainTabActivity) {
		this.mainTabActivity = mainTabActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_ll_home:
			mainTabActivity.currentTab = 0;
			break;

		case R.id.main_ll_list:
			mainTabActivity.currentTab = 1;
			break;

		case R.id.main_ll_account:
			if (mainTabActivity.app.getOauthToken() == null) {//未登录前不可以点击
				Intent intent = new Intent(mainTabActivity.context, LoginActivity.class);
				intent.putExtra("tabHostId", 2);// 进入理财页
				mainTabActivity.startActivity(intent);
			} else {//登录后可以点击
				mainTabActivity.currentTab = 2;
			}
			break;

		case R.id.main_ll_more:
			mainTabActivity.currentTab = 3;
			break;
	
		default:
			break;
		}
		// Runs for every click. In the not-logged-in case, and for unknown ids, currentTab is
		// unchanged, so the tab already shown is selected again.
		mainTabActivity.tabHost.setCurrentTab(mainTabActivity.currentTab);
	}
}
