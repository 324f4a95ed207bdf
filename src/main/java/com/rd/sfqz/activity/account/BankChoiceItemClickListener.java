/*
 * Applies a pick from the bank-choice dialog: it shows the chosen bank's name, stores its id in
 * bankIdValue, closes the dialog and then requests that bank's limits. position indexes
 * activity.bankList, the same list the dialog was built from.
 */
package com.rd.sfqz.activity.account;

import android.view.View;
import android.widget.AdapterView;

class BankChoiceItemClickListener implements AdapterView.OnItemClickListener {

	final AddBankClickListener listener;
	
	BankChoiceItemClickListener(AddBankClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		listener.activity.bankNameText.setText(listener.activity.bankList.get(position).getName());
		listener.activity.bankIdValue = listener.activity.bankList.get(position).getId();
		listener.activity.confirmDialog.dismiss();
		// Called last, after the name and id of the picked bank are already stored on the
		// activity.
		listener.activity.requestBankLimit();
	}
}
