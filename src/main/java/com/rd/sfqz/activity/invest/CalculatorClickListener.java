/*
 * Calculate button of the interest dialog: reads amount and month from the dialog's fields, stops
 * with a toast if either is empty, and writes AppUtils.calculateInterest's result into the
 * dialog's income text.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class CalculatorClickListener implements View.OnClickListener {

	final InvestDetailClickListener clickListener;

	CalculatorClickListener(InvestDetailClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		String amount = clickListener.activity.dialogFactory.moneyEdit.getText().toString();
		if (!AppUtils.isNotEmpty(amount)) {
			Toast.makeText(clickListener.activity.context, clickListener.activity.getString(R.string.please_input_money), Toast.LENGTH_SHORT).show();
			return;
		}

		String month = clickListener.activity.dialogFactory.timeEdit.getText().toString();
		if (!AppUtils.isNotEmpty(month)) {
			Toast.makeText(clickListener.activity.context, clickListener.activity.getString(R.string.please_input_month), Toast.LENGTH_SHORT).show();
			return;
		}

		// Rate and the month-or-day flag come from the activity, not the dialog, so only amount
		// and term are editable here.
		String result = AppUtils.calculateInterest(amount, clickListener.activity.apr, month, clickListener.activity.isMonthLimit);
		clickListener.activity.dialogFactory.incomeText.setText(result);
	}
}
