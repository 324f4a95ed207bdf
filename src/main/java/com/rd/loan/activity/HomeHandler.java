/*
 * Main-thread handler for the banner auto-scroll: each message moves the banner pager one page
 * forward, wrapping from the last page back to the first.
 */
package com.rd.loan.activity;

import android.os.Handler;

import com.rd.sfqz.util.AppUtils;

class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);

        // msg.what is not read, and nothing happens while there are no banner views.
        if (AppUtils.isListNotEmpty(activity.bannerViews)) {
            if (activity.bannerViews.size() > 0) {
                // Example: with 3 banners, currentPage 2 goes to 0 and currentPage 1 goes to 2.
                if (activity.currentPage == activity.bannerViews.size() - 1)
                    activity.bannerPager.setCurrentItem(0);
                else
                    activity.bannerPager.setCurrentItem(activity.currentPage + 1);
            }
        }
    }
}
