/*
 * Keeps the two-tab header in step with the bottom ViewPager: on each page selection it marks the
 * tab on the activity, slides the cursor image between its two positions, and records the current
 * tab in activity.tabIndex.
 */
package com.rd.sfqz.activity.invest;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class InvestTabSwitchListener implements ViewPager.OnPageChangeListener {

	final InvestDetailsActivity activity;
	int startOffset;

	InvestTabSwitchListener(InvestDetailsActivity activity) {
		this.activity = activity;
		// Second tab's x position: one offset either side of the first tab plus the cursor width,
		// e.g. offset 20 and width 100 give 140.
		this.startOffset = activity.cursorOffset * 2 + activity.cursorWidth;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		switch (position) {
			case 0:
				activity.selectContentTab();
				if (activity.tabIndex == 1) {
					animation = new TranslateAnimation(startOffset, 0, 0, 0);
				}
				break;
			case 1:
				activity.selectListTab();
				if (activity.tabIndex == 0) {
					animation = new TranslateAnimation(activity.cursorOffset, startOffset, 0, 0);
				}
				break;
		}
		activity.tabIndex = position;
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.tabCursor.startAnimation(animation);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
