/*
 * Pull-to-refresh handler for the home SwipeRefreshLayout. It re-sends all three home requests
 * through HomeActivity.requestHomeData, which stops the spinner itself when there is no network.
 */
package com.rd.loan.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 首页刷新监听
 */
class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	private final HomeActivity homeActivity;

	HomeRefreshListener(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void onRefresh() {

		//////////////////////////////////////////////
		// 重新请求首页数据
		//////////////////////////////////////////////
		homeActivity.requestHomeData();
	}
}
