package com.rd.loan.activity;

import android.os.Handler;

import com.rd.sfqz.util.AppUtils;

/**
 * Moves the banner pager one page per message, wrapping from the last banner back to the first.
 */
class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);

        if (AppUtils.isListNotEmpty(activity.bannerViews)) {
            if (activity.bannerViews.size() > 0) {
                // Example: with 3 banners, currentIndex 2 goes to 0 and currentIndex 1 goes to 2.
                if (activity.currentIndex == activity.bannerViews.size() - 1)
                    activity.viewPager.setCurrentItem(0);
                else
                    activity.viewPager.setCurrentItem(activity.currentIndex + 1);
            }
        }
    }
}
