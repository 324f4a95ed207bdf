/*
 * Turns the referee-step button on only when the referee field is non-empty and
 * AppUtils.isValidReferee accepts it; otherwise it greys the button out and makes it unclickable.
 */
package com.rd.sfqz.activity.other;

import android.text.Editable;
import android.text.TextWatcher;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 推荐人输入处理
 * 
 */
class RefereeTextWatcher implements TextWatcher {
	
	final RegisterActivity activity;
	
	RefereeTextWatcher(RegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check reruns on every edit, so deleting a character from a valid entry can disable
		// the button again.
		if(AppUtils.isNotEmpty(s.toString()) && AppUtils.isValidReferee(s.toString())){
			activity.getRefereeButton.setBackgroundResource(R.drawable.btn_red_style);
			activity.getRefereeButton.setClickable(true);
		} else {
			activity.getRefereeButton.setBackgroundResource(R.drawable.btn_canot_press);
			activity.getRefereeButton.setClickable(false);
		}
	}

}
