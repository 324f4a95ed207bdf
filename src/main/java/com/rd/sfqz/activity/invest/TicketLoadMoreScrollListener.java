/*
 * Triggers load-more when the list stops scrolling with its last item visible and activity.loading
 * is false, advancing page and loading the next page of the current ticket type.
 */
package com.rd.sfqz.activity.invest;

import android.widget.AbsListView;

class TicketLoadMoreScrollListener implements AbsListView.OnScrollListener {
	final TicketActivity activity;
	
	TicketLoadMoreScrollListener(final TicketActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//滑动到了底部，并且没有加载着
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1) && (!activity.loading)) {
			activity.page++;
			if (0 == activity.type) {
				activity.loadInterestTickets();
			} else if (1 == activity.type) {
				activity.loadRedPackets();
			}
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount) {
	}
}
