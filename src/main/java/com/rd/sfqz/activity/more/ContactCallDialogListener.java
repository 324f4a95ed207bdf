/*
 * Confirm handler for the call dialog. It first closes the dialog stored on the activity, then
 * starts ACTION_CALL with a tel: URI built from the phone number string resource. That places the
 * call directly rather than opening the dialer.
 */
package com.rd.sfqz.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rd.sfqz.R;

// 联系我们Dialog的OnClick事件
class ContactCallDialogListener implements View.OnClickListener {

	final ContactClickListener parent;
	
	ContactCallDialogListener(ContactClickListener parent) {
		
		this.parent = parent;
		
	}
	
	@Override
	public void onClick(View view) {
		
		parent.activity.dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + parent.activity.getString(R.string.hqb_phone_number)));
		parent.activity.startActivity(intent);
		
	}
	
}
