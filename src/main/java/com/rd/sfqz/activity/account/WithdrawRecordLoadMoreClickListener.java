package com.rd.sfqz.activity.account;

import android.view.View;

class WithdrawRecordLoadMoreClickListener implements View.OnClickListener {

    final WithdrawRecordActivity activity;

    WithdrawRecordLoadMoreClickListener(WithdrawRecordActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // isLoadingMore is set while a page is on its way and once the last page arrives. While it
        // is true, clicks do nothing.
        if (!activity.isLoadingMore) {
            activity.pageIndex++;
            activity.requestRecords();
        }
    }
}
