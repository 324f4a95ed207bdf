package com.rd.loan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the enter button once the last guide page is reached. Paging back never hides it again.
 */
class LoadingPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoadingActivity activity;

    LoadingPageChangeListener(final LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
        // The last page is guideBackgrounds.length - 1, for example index 3 of 4 pages.
        if (arg0 == activity.guideBackgrounds.length - 1) {
            activity.enterButton.setVisibility(View.VISIBLE);
            activity.enterButton.setClickable(true);
        }

        activity.currentPage = arg0;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
