/*
 * Pull-to-refresh handler for the long-term list. It rewrites the paging state shared with the
 * load-more and error listeners before calling loadLongTerm.
 */
package com.rd.sfqz.activity.invest;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 长期标刷新
 */
class LongListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ListsActivity activity;
	
	LongListRefreshListener(ListsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// Clear the loading flag so load-more can run again after a refresh, then reload from page
		// 1.
		activity.longTermLoading = false;
		activity.longTermPage = 1;
		activity.loadLongTerm();
	}
}
