package com.rd.sfqz.activity.account;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * PageChangeListener
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final InvestmentRecordActivity activity;
    /**
     * 游标可移动总距离
     */
    int tabOffset;

    /**
     * PageChangeListener
     *
     * @param mActivity 投资记录Activity
     */
    TabPageChangeListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
        // The cursor's x position for the second tab. For example, cursorMargin 40 and cursorWidth
        // 100 give 180. The cursor fields must already be set when this listener is built.
        tabOffset = activity.cursorMargin * 2 + activity.cursorWidth;
    }

    /**
     * Animates only when the page differs from currIndex. currIndex is updated after the
     * check, so the check sees the previous page.
     */
    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        switch (position) {
            case 0:
                activity.selectUnexpiredTab();
                if (activity.currIndex == 1) {
                    animation = new TranslateAnimation(tabOffset, 0, 0, 0);
                }
                break;
            case 1:
                activity.selectExpiredTab();
                if (activity.currIndex == 0) {
                    animation = new TranslateAnimation(activity.cursorMargin, tabOffset, 0, 0);
                }
                break;
        }
        activity.currIndex = position;
        // Fill-after keeps the cursor at its end position after the 300 ms move.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.ivCursor.startAnimation(animation);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
