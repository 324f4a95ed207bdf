/*
 * Routes taps on the investment detail screen by view id. The calculator icon opens a pre-filled
 * interest dialog, the continue link pages the top ViewPager, the invest button opens
 * ToInvestActivity or login, and the two bottom tabs switch the lower pager. All state it reads
 * and writes lives on the activity.
 */
package com.rd.sfqz.activity.invest;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.other.LoginActivity;
import com.rd.sfqz.util.AppUtils;

class InvestDetailClickListener implements View.OnClickListener {

	final InvestDetailsActivity activity;

	InvestDetailClickListener(InvestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int minimumInvestmentAmount;
		switch (v.getId()) {
			case R.id.invest_detail_iv_calc:
				// The dialog is built before its fields are filled, since moneyEdit, timeEdit and
				// incomeText are read from the factory after showCalculateDialog; the preview
				// income uses the same fixed 10000 and the borrow's timeLimit.
				activity.loadingDialog = activity.dialogFactory.showCalculateDialog(activity.context, new CalculatorClickListener(this), activity.isMonthLimit);
				activity.dialogFactory.moneyEdit.setText("10000");
				activity.dialogFactory.timeEdit.setText(AppUtils.isNotEmpty(activity.timeLimit) ? activity.timeLimit : "");

				String result = AppUtils.calculateInterest("10000", activity.apr, activity.timeLimit, activity.isMonthLimit);
				activity.dialogFactory.incomeText.setText(result);
				activity.loadingDialog.show();
				break;
			case R.id.invest_detail_ll_continue_see:
				activity.topViewPager.setCurrentItem(1);
				break;
			case R.id.invest_detail_tv_immediate_invest:
				// A stored OAuth token counts as logged in; without one the user is sent to
				// LoginActivity instead.
				if (AppUtils.isNotNull(activity.app.getOauthToken())) {
					Intent intent = new Intent(activity.context, ToInvestActivity.class);
					intent.putExtra("id", activity.borrowId);
					intent.putExtra("title", activity.title);
					intent.putExtra("apr", activity.apr);
					intent.putExtra("timeLimit", activity.timeLimit);
					intent.putExtra("isMonth", activity.isMonthLimit);
					if (AppUtils.isNotEmpty(activity.availableAmount)) {
						// Amounts arrive as decimal strings and are truncated to int, so "1500.75"
						// becomes 1500; an empty string sends 0.
						intent.putExtra("other", (int) Double.parseDouble(activity.availableAmount));
					} else {
						intent.putExtra("other", 0);
					}
					if (AppUtils.isNotEmpty(activity.lowestAccount)) {

						minimumInvestmentAmount = (int) Double.parseDouble(activity.lowestAccount);
					} else {
						minimumInvestmentAmount = 0;
					}
					intent.putExtra("lowest_account", minimumInvestmentAmount);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity.context, LoginActivity.class);
					activity.startActivity(intent);
				}
				break;
			case R.id.invest_detail_ll_content:
				activity.selectContentTab();
				activity.bottomViewPager.setCurrentItem(0);
				break;
			case R.id.invest_detail_ll_list:
				activity.selectListTab();
				activity.bottomViewPager.setCurrentItem(1);
				break;
		}
	}
}
