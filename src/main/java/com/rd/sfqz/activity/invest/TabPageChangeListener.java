/*
 * Moves the tab indicator image when the pager settles on a page. It highlights the matching tab,
 * slides the indicator between x 0 and secondTabX with a 300 ms translate animation that stays at
 * its end position, and records the page in activity.currentIndex.
 */
package com.rd.sfqz.activity.invest;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final ListsActivity activity;
	int secondTabX;
	
	TabPageChangeListener(ListsActivity activity) {
		this.activity = activity;
		
		// Start x of the second tab's indicator: one offset on each side of the first tab plus its
		// width, e.g. offset 40 and width 100 give 180.
		secondTabX = activity.indicatorOffset * 2 + activity.indicatorWidth;
	}
	
	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		//两个tab之间滑动时的 箭头动画
		switch (position) {
			case 0:
				activity.highlightShortTerm();
				if (activity.currentIndex == 1) {
					// Animate only when the tab really changed. currentIndex is updated after the
					// switch, so this check still sees the previous tab.
					animation = new TranslateAnimation(secondTabX, 0, 0, 0);
				}
				break;
			case 1:
				activity.highlightLongTerm();
				if (activity.currentIndex == 0) {
					animation = new TranslateAnimation(activity.indicatorOffset, secondTabX, 0, 0);
				}
				break;
		}
		activity.currentIndex = position;
		
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.indicatorImage.startAnimation(animation);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
