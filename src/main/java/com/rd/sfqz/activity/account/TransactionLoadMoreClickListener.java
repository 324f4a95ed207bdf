/*
 * On click, advances the transaction-record page counter and requests that page, unless
 * isLoadingMore is set, which the response listener does when the last page arrives.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class TransactionLoadMoreClickListener implements View.OnClickListener {

    final TransactionRecordActivity activity;

    TransactionLoadMoreClickListener(final TransactionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isLoadingMore) {
            activity.pageIndex++;
            activity.requestRecords();
        }
    }
}
