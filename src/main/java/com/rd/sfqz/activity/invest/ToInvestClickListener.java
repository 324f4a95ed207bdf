/*
 * Click handler for the invest form. The two ticket rows open TicketActivity for an interest-rate
 * (type 0) or deductible voucher (type 1) choice. Submit validates the share count before opening
 * the pay-password dialog wired to PasswordConfirmClickListener.
 */
package com.rd.sfqz.activity.invest;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class ToInvestClickListener implements View.OnClickListener{

	final ToInvestActivity activity;

	ToInvestClickListener(ToInvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.t_invest_ll_interest_rate:
				intent.setClass(activity.context, TicketActivity.class);
				intent.putExtra("type", 0);
				// Both ticket rows use request code 10; only the type extra differs.
				activity.startActivityForResult(intent, 10);
				break;
			case R.id.t_invest_ll_deductible_voucher:
				intent.setClass(activity.context, TicketActivity.class);
				intent.putExtra("type", 1);
				activity.startActivityForResult(intent, 10);
				break;
			case R.id.to_invest_tv_submit:
				// The share text must be a positive integer before the password dialog opens, and
				// Integer.parseInt throws on non-numeric text.
				activity.shareText = activity.shareEdit.getText().toString();
				if (AppUtils.isNotEmpty(activity.shareText) && Integer.parseInt(activity.shareText) > 0) {
					// The dialog shows payAmount as text and is stored in progressDialog so
					// PasswordConfirmClickListener can dismiss it.
					activity.progressDialog = activity.dialogFactory.showInfoDialog(activity.context,
							new PasswordConfirmClickListener(this), activity.payAmount + "", activity.getString(R.string.pleast_input_hqb_pwd), true, false);
					activity.progressDialog.show();
				} else {
					Toast.makeText(activity.context, activity.getString(R.string.please_input_share_number), Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
