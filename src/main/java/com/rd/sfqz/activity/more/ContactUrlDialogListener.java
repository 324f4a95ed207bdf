/*
 * Contact dialog button that closes the dialog and opens the in-app web view on the URL held in a
 * string resource. It reaches the activity through its ContactClickListener parent.
 */
package com.rd.sfqz.activity.more;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.other.WebViewActivity;

// 联系我们Dialog的OnClick事件：访问官网
class ContactUrlDialogListener implements View.OnClickListener {

	final ContactClickListener parent;
	
	ContactUrlDialogListener(ContactClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View view) {
		parent.activity.dialog.dismiss();
		Intent intent = new Intent(parent.activity.context, WebViewActivity.class);
		intent.putExtra("url", parent.activity.getString(R.string.contact_us_url_num));
		parent.activity.startActivity(intent);
	}
	
}
