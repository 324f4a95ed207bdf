/*
 * Fetches the next page of records when scrolling stops with the last row visible.
 */
package com.rd.sfqz.activity.invest;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener{

	final InvestDetailsActivity activity;

	LoadMoreScrollListener(InvestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// The last visible position equals count minus one only at the list's end; isLoading
			// and isPagingEnabled each block the request.
			if (view.getLastVisiblePosition() == view.getCount() - 1 && !activity.isLoading && !activity.isPagingEnabled) {
				activity.page++;
				activity.requestTenderRecords();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
