/*
 * Confirm button of the pay-password dialog opened by ToInvestClickListener: stores the typed
 * password on ToInvestActivity, then either submits the investment or asks for a bank binding; an
 * empty password keeps the dialog open with a prompt.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class PasswordConfirmClickListener implements View.OnClickListener{

	final ToInvestClickListener toInvestClickListener;

	PasswordConfirmClickListener(ToInvestClickListener toInvestClickListener) {
		this.toInvestClickListener = toInvestClickListener;
	}

	@Override
	public void onClick(View v) {
		// The password is copied to activity.payPassword before the field is cleared, so the value
		// survives the reset below.
		toInvestClickListener.activity.payPassword = toInvestClickListener.activity.dialogFactory.extraEdit.getText().toString();
		if (AppUtils.isNotEmpty(toInvestClickListener.activity.payPassword)) {
			// The field is cleared after it is read. submit runs only when bankId is set and
			// non-zero; otherwise the bank-binding prompt is shown.
			toInvestClickListener.activity.progressDialog.dismiss();
			toInvestClickListener.activity.dialogFactory.extraEdit.setText("");
			if (AppUtils.isNotNull(toInvestClickListener.activity.bankId) && toInvestClickListener.activity.bankId != 0) {
				toInvestClickListener.activity.submit();
			} else {
				Toast.makeText(toInvestClickListener.activity, toInvestClickListener.activity.getString(R.string.please_to_binding_bank), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(toInvestClickListener.activity.context, toInvestClickListener.activity.getString(R.string.pleast_input_hqb_pwd), Toast.LENGTH_SHORT).show();
		}
	}
}
