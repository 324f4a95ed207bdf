/*
 * Opens the investment detail screen for a tapped unexpired record, passing its id and borrow name
 * as extras.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 未到期ItemClick
 */
class NoExpiredItemClickListener implements AdapterView.OnItemClickListener {
    final InvestmentRecordActivity activity;

    /**
     * 未到期ItemClick
     *
     * @param mActivity 投资记录Activity
     */
    NoExpiredItemClickListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity.context, InvestmentRecordDetailActivity.class);
        // The tapped position is used as the index into unexpiredRecords, so the rows shown must
        // match that list one to one.
        intent.putExtra("id", activity.unexpiredRecords.get(position).getId());
        intent.putExtra("name", activity.unexpiredRecords.get(position).getBorrow_name());
        activity.startActivity(intent);
    }
}
