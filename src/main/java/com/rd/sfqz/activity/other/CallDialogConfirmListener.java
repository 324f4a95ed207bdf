/*
 * Confirm button of the register screen's call dialog. It dismisses the dialog before starting the
 * call.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rd.sfqz.R;

/**
 * 注册页拨打客服电话Dialog的确认事件
 */
class CallDialogConfirmListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	CallDialogConfirmListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.callDialog.dismiss();
		// ACTION_CALL places the call directly, with no dialer step, and needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + activity.getString(R.string.hqb_phone_number)));
		activity.startActivity(intent);
	}
	
}
