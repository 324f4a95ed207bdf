/*
 * Single click handler for the contact screen that branches on the clicked view's id. Back
 * finishes the activity, and the website and phone rows open a confirm dialog. The remaining three
 * rows copy a string resource to the clipboard and show a toast.
 */
package com.rd.sfqz.activity.more;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

// 更多内部---联系我们点击事件
class ContactClickListener implements View.OnClickListener {
	
	/**
	 * Owning activity; its dialog field and dialogFactory are used by the branches below and by
	 * the dialog listeners built here.
	 */
	final ContactActivity activity;
	
	ContactClickListener (ContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view) {
		switch (view.getId()) {
		case R.id.layout_bar_iv_left:
		case R.id.layout_bar_tv_left:
			activity.finish();
			break;			
		case R.id.contact_url:
			// The dialog is stored on the activity before it is shown, because the confirm
			// listener built here reaches it through that field to dismiss it.
			activity.dialog = activity.dialogFactory.showSimpleHintDialog(activity.context,
					new ContactUrlDialogListener(this), activity.getString(R.string.app_name),
					activity.getString(R.string.are_you_visit_hqb_url), true);
			activity.dialog.show();
			break;
		case R.id.contact_tel:
			activity.dialog = activity.dialogFactory.showSimpleHintDialog(activity.context,
					new ContactCallDialogListener(this), activity.getString(R.string.app_name),
					activity.getString(R.string.are_you_call_hqb_phone), true);
			activity.dialog.show();
			break;
		case R.id.contact_wechat:
			// cm is declared in this case and reused by the two cases below. Java keeps the
			// variable in scope across cases but not assigned, so each case fetches the clipboard
			// service itself.
			ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(activity.getString(R.string.contact_us_wechat_num));
			AppUtils.showToast(activity.context,
					Toast.LENGTH_SHORT,
					activity.getString(R.string.copy_to_clipbroad));
			break;
		case R.id.contact_sina:
			cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(activity.getString(R.string.contact_us_sina_num));
			AppUtils.showToast(activity.context,
					Toast.LENGTH_SHORT,
					activity.getString(R.string.copy_to_clipbroad));
			break;
		case R.id.contact_address:
			cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(activity.getString(R.string.contact_us_address_num));
			AppUtils.showToast(activity.context,
					Toast.LENGTH_SHORT,
					activity.getString(R.string.copy_to_clipbroad));
			break;
		// Any other view id is ignored.
		default:
			break;
		}	
	}
	
}
