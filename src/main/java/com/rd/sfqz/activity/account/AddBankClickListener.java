/*
 * Dispatches clicks on the add-bank screen. The bank-name row opens a choice dialog over
 * activity.bankList. The submit button copies five text fields into the activity and checks them
 * in order before calling requestAddBank. The right bar text opens WebViewActivity with the
 * bank-limit page. The copied values stay on the activity after the click.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

class AddBankClickListener implements View.OnClickListener {
	
	final AddBankActivity activity;
	
	AddBankClickListener(AddBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()) {
		case R.id.add_bank_ll_bank_name:
			// The dialog is kept in confirmDialog so that BankChoiceItemClickListener can dismiss
			// it after a pick. The list shown is whatever AddBankListListener last stored in
			// bankList.
			activity.confirmDialog = activity.dialogFactory.showChoiceDialog(activity.context, new BankChoiceItemClickListener(this), activity.getString(R.string.please_to_choice_bank),activity.bankList);
			activity.confirmDialog.show();
			break;
		case R.id.add_bank_btn_submit:
			// All fields are read into the activity before validation, so requestAddBank runs with
			// exactly the values that passed the checks.
			activity.realNameValue = activity.nameEdit.getText().toString();
			activity.idCardValue = activity.idCardEdit.getText().toString();
			activity.bankNameValue = activity.bankNameText.getText().toString();
			activity.branchValue = activity.branchEdit.getText().toString();
			activity.bankCardValue = activity.bankCardEdit.getText().toString();
			
			// The checks stop at the first failure and show one toast. For example, with both the
			// name and the card number empty, only the name hint appears. The card number is
			// tested for emptiness before isValidBankCard is applied.
			if(!AppUtils.isNotEmpty(activity.realNameValue)) {
				Toast.makeText(activity.context, activity.getString(R.string.name_hint), Toast.LENGTH_SHORT).show();
				break;
			}else if(!AppUtils.isNotEmpty(activity.idCardValue)){
				Toast.makeText(activity.context, activity.getString(R.string.ID_number_hint), Toast.LENGTH_SHORT).show();
				break;
			}else if(!AppUtils.isNotEmpty(activity.bankNameValue)){
				Toast.makeText(activity.context, activity.getString(R.string.bank_hint), Toast.LENGTH_SHORT).show();
				break;
			}else if(!AppUtils.isNotEmpty(activity.branchValue)){
				Toast.makeText(activity.context, activity.getString(R.string.bank_branch_hint), Toast.LENGTH_SHORT).show();
				break;
			}else if(!AppUtils.isNotEmpty(activity.bankCardValue)){
				Toast.makeText(activity.context, activity.getString(R.string.card_number_hint), Toast.LENGTH_SHORT).show();
				break;
			}else if(!AppUtils.isValidBankCard(activity.bankCardValue)){
				Toast.makeText(activity.context, activity.getString(R.string.real_card_number_hint), Toast.LENGTH_SHORT).show();
				break;
			}
			
			// Reached only when every check passed, because each failing branch breaks out of the
			// switch first.
			activity.requestAddBank();
			break;
		case R.id.layout_bar_tv_right:
			intent.setClass(activity.context, WebViewActivity.class);
			intent.putExtra("title", activity.getString(R.string.limit_detail));
			intent.putExtra("url", BaseVo.URL_BANK_LIMIT);
			activity.startActivity(intent);
			break;
		}
	}
}
