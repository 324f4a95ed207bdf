/*
 * Footer tap handler that asks ListsActivity for the next long-term page. The request later reads
 * the incremented longTermPage for its page parameter.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;

/**
 * 长期标加载数据响应
 */
class LongListLoadMoreClickListener implements View.OnClickListener {
	final ListsActivity activity;
	
	LongListLoadMoreClickListener(ListsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Only advance the page when no long-term load is flagged as running.
		if ( !activity.longTermLoading) {
			activity.longTermPage++;
			activity.loadLongTerm();
		}
	}
}
