/*
 * Loads the next short-term page when the list comes to rest at its last row. It shares the same
 * page counter and loading flag as the footer tap and refresh listeners.
 */
package com.rd.sfqz.activity.invest;

import android.widget.AbsListView;

/**
 * 短期标滚动加载
 */
class ShortListLoadMoreScrollListener implements AbsListView.OnScrollListener {
	final ListsActivity activity;
	
	ShortListLoadMoreScrollListener(ListsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//滑动到了底部，并且没有加载着
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1) && ( !activity.shortTermLoading)) {
			// This runs when scrolling settles with the last row visible and no load running. The
			// page is bumped first because loadShortTerm reads it.
			activity.shortTermPage++;
			activity.loadShortTerm();
		}
	}
	
	/**
	 * Left empty because only the idle transition decides when to load, so per-frame scroll
	 * callbacks do nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount) {
	}
}
