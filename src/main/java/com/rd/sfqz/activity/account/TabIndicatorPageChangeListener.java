/*
 * Keeps the tab header of CouponsActivity in step with its ViewPager. When a page is selected, it
 * updates the tab state, slides the cursor image between the two tab positions and records the
 * page in currIndex for the next move.
 */
package com.rd.sfqz.activity.account;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class TabIndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    final CouponsActivity activity;
    // x position of the cursor when the second tab is selected
    int offset;
    TabIndicatorPageChangeListener(CouponsActivity activity) {
        this.activity = activity;
        // Example: a cursorMargin of 20 and a cursorWidth of 100 give an offset of 140. The offset
        // is computed once here, so both cursor values must be set before this listener is built.
        offset = activity.cursorMargin * 2 + activity.cursorWidth;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        switch (position) {
            case 0:
                activity.selectRateTab();
                if (activity.currIndex == 1)
                    animation = new TranslateAnimation(offset, 0, 0, 0);
                break;
            case 1:
                activity.selectVoucherTab();
                if (activity.currIndex == 0)
                    animation = new TranslateAnimation(activity.cursorMargin, offset, 0, 0);
                break;
        }
        // currIndex is updated only after the switch, because the branches compare against the
        // page selected before.
        activity.currIndex = position;
        // setFillAfter keeps the cursor at its end position after the 300 ms slide finishes.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.ivCursor.startAnimation(animation);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
