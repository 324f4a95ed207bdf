package com.rd.sfqz.activity.account;

import android.view.View;

/**
 * 加载下一页
 */
class ExpiredNextPageListener implements View.OnClickListener {
    final InvestmentRecordActivity activity;

    /**
     * 加载下一页
     */
    ExpiredNextPageListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    /**
     * Increments first, since the request reads expired_page when sent. Ignored after the last
     * page.
     */
    @Override
    public void onClick(View view) {
        if (!activity.expired_nomore) {
            activity.expired_page++;
            activity.requestExpired();
        }
    }
}
