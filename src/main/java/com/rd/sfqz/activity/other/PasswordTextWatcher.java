/*
 * Marks the first password field valid when its text is 8 to 16 characters long, and lets
 * RegisterActivity.updatePwdButton combine that with the confirmation field's flag.
 */
package com.rd.sfqz.activity.other;

import android.text.Editable;
import android.text.TextWatcher;

import com.rd.sfqz.util.AppUtils;

/**
 * 密码输入处理
 * 
 */
class PasswordTextWatcher implements TextWatcher {
	
	final RegisterActivity activity;
	
	PasswordTextWatcher(RegisterActivity activity){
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
		// Both bounds are inclusive: 8 or 16 characters pass, while 7 or 17 fail.
		if(AppUtils.isNotEmpty(s.toString()) && s.toString().length() >= 8 
				&& s.toString().length() <= 16){
			activity.pwdValid = true;
		} else {
			activity.pwdValid = false;
		}
		activity.updatePwdButton();
	}

}
