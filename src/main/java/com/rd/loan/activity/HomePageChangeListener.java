/*
 * Page listener for the home banner that only moves the indicator to the selected page. Scroll
 * offsets and state changes are ignored.
 */
package com.rd.loan.activity;

import android.support.v4.view.ViewPager;

class HomePageChangeListener
        implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    HomePageChangeListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectIndicator(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
