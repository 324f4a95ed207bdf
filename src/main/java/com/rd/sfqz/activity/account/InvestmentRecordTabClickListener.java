/*
 * Click handler shared by the two tab headers of the investment record screen. It updates tab
 * styling through the activity and moves the ViewPager to page 0 for unexpired or page 1 for
 * expired.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

import com.rd.sfqz.R;

/**
 * 未到期和已到期Tab OnClickListener
 */
class InvestmentRecordTabClickListener implements View.OnClickListener {
    final InvestmentRecordActivity activity;

    /**
     * 未到期和已到期Tab OnClickListener
     *
     * @param mActivity 投资记录Activity
     */
    InvestmentRecordTabClickListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    /**
     * When the page actually changes, ViewPager also calls onPageSelected, which selects the tab
     * again and moves the cursor. Other view ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.investment_record_ll_no_expired:
                // Styling happens first so the tab looks selected even when the pager is already
                // on that page and no page change follows.
                activity.selectUnexpiredTab();
                activity.vpPager.setCurrentItem(0);
                break;
            case R.id.investment_record_ll_expired:
                activity.selectExpiredTab();
                activity.vpPager.setCurrentItem(1);
                break;
        }
    }
}
