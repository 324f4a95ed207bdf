/*
 * Footer tap handler that asks ListsActivity for the next short-term page. The request side reads
 * the incremented shortTermPage when it builds its parameters.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;

/**
 * 短期标加载数据响应
 */
class ShortListLoadMoreClickListener implements View.OnClickListener {
	final ListsActivity activity;
	
	ShortListLoadMoreClickListener(ListsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Only advance the page when no short-term load is flagged as running.
		if ( !activity.shortTermLoading) {
			activity.shortTermPage++;
			activity.loadShortTerm();
		}
	}
}
