/*
 * Handles the result screen's buttons: check opens the investment record list and closes this
 * screen, while continue and failure only close it.
 */
package com.rd.sfqz.activity.invest;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.account.InvestmentRecordActivity;

class InvestResultClickListener implements View.OnClickListener {

	final InvestResultActivity activity;

	InvestResultClickListener(InvestResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.invest_success_btn_check:
				intent.setClass(activity.context, InvestmentRecordActivity.class);
				// Finishing after starting the record screen keeps back navigation from returning
				// here.
				activity.startActivity(intent);
				activity.finish();
				break;
			case R.id.invest_success_btn_continue:
			case R.id.invest_failure_btn:
				activity.finish();
				break;
		}
	}
}
