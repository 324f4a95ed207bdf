/*
 * On click, moves no_expired_page forward by one and requests it, but only while no_expired_nomore
 * is false. The page is raised first because NoExpiredRequest reads it when the body is built.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

/**
 * 加载下一页
 */
class NoExpiredNextPageListener implements View.OnClickListener {
    final InvestmentRecordActivity activity;

    /**
     * 加载下一页
     */
    NoExpiredNextPageListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.no_expired_nomore) {
            activity.no_expired_page++;
            activity.requestUnexpired();
        }
    }
}
