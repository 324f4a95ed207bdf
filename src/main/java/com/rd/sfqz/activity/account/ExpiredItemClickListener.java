/*
 * Opens the investment detail screen for a tapped row in the expired list, passing that record's
 * id and borrow name as extras.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 已到期ItemClick
 */
class ExpiredItemClickListener implements AdapterView.OnItemClickListener {
    final InvestmentRecordActivity activity;

    /**
     * 已到期ItemClick
     *
     * @param mActivity 投资记录Activity
     */
    ExpiredItemClickListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the last row is the load-more footer
        if (position != parent.getCount() - 1) {
            Intent intent = new Intent();
            intent.setClass(activity.context, InvestmentRecordDetailActivity.class);
            // position is used directly as the index into expiredRecords, so the list rows must
            // keep the same order as that list.
            intent.putExtra("id", activity.expiredRecords.get(position).getId());
            intent.putExtra("name", activity.expiredRecords.get(position).getBorrow_name());
            activity.startActivity(intent);
        }
    }
}
