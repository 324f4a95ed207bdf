/*
 * Shows a withdrawal confirmation built from two intent extras, the card description and the
 * amount, with one confirm button wired to WithdrawFinishClickListener.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.util.AppUtils;

public class WithdrawFinishActivity extends BaseActivity {
	private Context context = this;

	// 取现银行卡信息
	private String bankInfo;
	// 取现金额
	private String money;

	private TextView bankCardText;
	private TextView moneyText;
	private Button confirmButton;

	private void initTitleBar() {
		TextView centerTextView = (TextView) findViewById(R.id.layout_bar_tv_center);
		// Only the title is made visible. Unlike the other account screens, the left back views
		// are not shown.
		centerTextView.setText(getString(R.string.withdraw_success));
		centerTextView.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		bankCardText = (TextView) findViewById(R.id.withdraw_finish_tv_bank_card);
		moneyText = (TextView) findViewById(R.id.withdraw_finish_tv_money);
		confirmButton = (Button) findViewById(R.id.withdraw_finish_btn);

		bankCardText.setText(bankInfo);
		// Example: money "500" shows the rmb unit string, a space and 500; an empty extra leaves
		// the text blank.
		moneyText.setText(AppUtils.isNotEmpty(money) ? (getString(R.string.unit_money_rmb) + " " + money) : "");
		confirmButton.setOnClickListener(new WithdrawFinishClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_finish);

		Intent intent = getIntent();
		// Extras are read before initViews, which writes them into the text views.
		bankInfo = intent.getStringExtra("bankInfo");
		money = intent.getStringExtra("money");

		initTitleBar();
		initViews();
	}
}
