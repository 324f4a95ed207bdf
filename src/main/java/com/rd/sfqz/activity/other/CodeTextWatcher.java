/*
 * Enables the code-step submit button while the verification-code field holds any text, and
 * disables it otherwise, swapping its background drawable to match.
 */
package com.rd.sfqz.activity.other;

import android.text.Editable;
import android.text.TextWatcher;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * 验证码输入处理
 * 
 */
class CodeTextWatcher implements TextWatcher {
	
	final RegisterActivity activity;
	
	CodeTextWatcher(RegisterActivity activity){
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
		// No length or digit check is made, so a single character is enough to make getCodeButton
		// clickable.
		if(AppUtils.isNotEmpty(s.toString())){
			activity.getCodeButton.setBackgroundResource(R.drawable.btn_red_style);
			activity.getCodeButton.setClickable(true);
		} else {
			activity.getCodeButton.setBackgroundResource(R.drawable.btn_canot_press);
			activity.getCodeButton.setClickable(false);
		}
	}

}
