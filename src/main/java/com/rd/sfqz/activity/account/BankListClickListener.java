/*
 * Routes clicks on the bank-list screen. The right bar text opens WebViewActivity with a title and
 * BaseVo.URL_BANK_LIMIT, and the add-bank row opens AddBankActivity. Any other view id starts
 * nothing, and the prepared intent is dropped.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.model.BaseVo;

class BankListClickListener implements View.OnClickListener{

	final BankListActivity activity;
	
	BankListClickListener(BankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.layout_bar_tv_right:
			intent.setClass(activity.context, WebViewActivity.class);
			intent.putExtra("title", activity.getString(R.string.limit_detail));
			intent.putExtra("url", BaseVo.URL_BANK_LIMIT);
			activity.startActivity(intent);
			break;

		case R.id.bank_list_ll_add_bank:
			intent.setClass(activity.context, AddBankActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
}
