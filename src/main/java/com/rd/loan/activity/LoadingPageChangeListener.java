/*
 * Tracks the current guide page in the activity and reveals the enter button once the last page is
 * selected.
 */
package com.rd.loan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class LoadingPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoadingActivity activity;

    LoadingPageChangeListener(final LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The last page is guideBackgrounds.length - 1, for example index 3 of 4 pages.
        if (position == activity.guideBackgrounds.length - 1) {
            // Nothing here hides the button again, so it stays visible after the user swipes back
            // from the last page.
            activity.enterButton.setVisibility(View.VISIBLE);
            activity.enterButton.setClickable(true);
        }

        activity.currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
