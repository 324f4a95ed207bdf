/*
 * Keeps the invest screen in step with the share count typed into the amount field. After each
 * edit it parses the text into activity.share, makes the interest-rate and voucher rows clickable
 * and red only for a positive count and grey and unclickable otherwise, caps the count at
 * activity.canCast, then has the activity recompute its amounts.
 */
package com.rd.sfqz.activity.invest;

import android.text.Editable;
import android.text.TextWatcher;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 输入金额
 */
class AmountTextWatcher  implements TextWatcher {
	final ToInvestActivity activity;
	
	AmountTextWatcher(ToInvestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void afterTextChanged(Editable s) {
		// When AppUtils.isNotEmpty rejects the text, the count becomes 0, so clearing the field
		// disables both rows.
		activity.share = AppUtils.isNotEmpty(s.toString()) ? Integer.parseInt(s.toString()) : 0;
		if(activity.share > 0){
			activity.interestRateLayout.setClickable(true);
			activity.voucherLayout.setClickable(true);
			activity.interestRateText.setTextColor(activity.getResources().getColor(R.color.app_red));
			activity.voucherText.setTextColor(activity.getResources().getColor(R.color.app_red));
		}else{
			activity.interestRateLayout.setClickable(false);
			activity.voucherLayout.setClickable(false);
			activity.interestRateText.setTextColor(activity.getResources().getColor(R.color.app_grey_6));
			activity.voucherText.setTextColor(activity.getResources().getColor(R.color.app_grey_6));
		}
		//不能超过可投份额
		if (activity.share <= activity.canCast) {
			activity.updateAmounts();
		}else{
			// Example: canCast 5 and typed 8 gives share 5, and the field is rewritten to 5 before
			// updateAmounts runs.
			activity.share = activity.canCast;
			activity.shareEdit.setText("" + activity.share);
			activity.updateAmounts();
		}
	}
}
