/*
 * Switches pages when a tab header is tapped: the short-term header shows page 0 and the long-term
 * header page 1, highlighting that tab before moving the pager.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;

import com.rd.sfqz.R;

/**
 * tab点击切换
 */
class TabSwitchClickListener implements View.OnClickListener {
	final ListsActivity activity;
	
	TabSwitchClickListener(final ListsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lists_ll_short_term:
				activity.highlightShortTerm();
				activity.viewPager.setCurrentItem(0);
				break;
			case R.id.lists_ll_long_term:
				activity.highlightLongTerm();
				activity.viewPager.setCurrentItem(1);
				break;
		}
	}
}
