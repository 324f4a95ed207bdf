/*
 * Swipe-refresh handler for the short-term list. Clearing shortTermLoading also reopens load-more,
 * which the scroll and footer listeners block while the flag is true.
 */
package com.rd.sfqz.activity.invest;

import android.support.v4.widget.SwipeRefreshLayout;

class ShortListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final ListsActivity activity;

	ShortListRefreshListener(ListsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Pull to refresh resets paging to page 1 before reloading.
		activity. shortTermLoading = false;
		activity. shortTermPage = 1;
		activity.loadShortTerm();
	}
}
