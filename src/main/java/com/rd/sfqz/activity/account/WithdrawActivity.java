/*
 * Runs the withdrawal screen. It shows the usable balance from the intent, loads bound bank cards
 * and business rules on each resume, loads provinces once for an area picker, and submits the
 * withdrawal. Each loader checks the network and stops with a toast if there is none. Otherwise it
 * queues a Volley POST whose listeners are given this activity. The package-private fields below
 * are the state those listeners and the click listeners share.
 */
package com.rd.sfqz.activity.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.dialog.AddressDialog;
import com.rd.sfqz.model.AreaVo;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;

public class WithdrawActivity extends BaseActivity {
	Context context = this;

	Dialog bindBankDialog = null;
	/**
	 * Replaced in onCreate by the intent extra before initViews shows it.
	 */
	String useMoney = "0";
	String withdrawMoney = "0";
	String payPassword = "";
	String bankId = "";
	String cardNumber;
	TextView addressText;
	EditText moneyEdit;
	EditText passwordEdit;

	ImageView bankPicView;
	TextView bankNameText;
	TextView bankNumberText;
	private TextView canUseMoneyText;
	private Button submitButton;

	/**
	 * Built once in onCreate from the provinces and cities lists held here.
	 */
	AddressDialog areaPicker = null;
	double lowestCash = 0;
	double mostCash = 0;
	/**
	 * Handed to the address picker in initAreaPicker.
	 */
	public ArrayList<AreaVo> provinces = new ArrayList<AreaVo>();
	public ArrayList<AreaVo> cities = new ArrayList<AreaVo>();
	String bankName;
	String cardTailNumber;
	String province = "";
	String city = "";

	private void initTitleBar() {
		TextView centerTextView = (TextView) findViewById(R.id.layout_bar_tv_center);
		centerTextView.setText(R.string.withdraw);
		centerTextView.setVisibility(View.VISIBLE);

		((TextView) findViewById(R.id.layout_bar_tv_left)).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.layout_bar_iv_left)).setVisibility(View.VISIBLE);
	}

	private void initViews() {
		canUseMoneyText = (TextView) findViewById(R.id.withdraw_tv_can_use_money);
		bankPicView = (ImageView) findViewById(R.id.withdraw_iv_bank_pic);
		bankNameText = (TextView) findViewById(R.id.withdraw_tv_bank_name);
		bankNumberText = (TextView) findViewById(R.id.withdraw_tv_bank_number);
		addressText = (TextView) findViewById(R.id.withdraw_tv_address);
		moneyEdit = (EditText) findViewById(R.id.withdraw_et_money);
		passwordEdit = (EditText) findViewById(R.id.withdraw_et_pswd);
		submitButton = (Button) findViewById(R.id.withdraw_btn_submit);

		canUseMoneyText.setText(useMoney + getString(R.string.unit_money_brackets));
		addressText.setOnClickListener(new WithdrawClickListener(this));
		// A separate WithdrawClickListener is attached to the address text and to the submit
		// button.
		submitButton.setOnClickListener(new WithdrawClickListener(this));
	}

	//用户未绑定银行卡时提示
	private void initBindBankDialog() {
		// Built once here and kept in bindBankDialog; its two listeners also receive this
		// activity.
		bindBankDialog = dialogFactory.showHintDialog(context, new WithdrawAddBankClickListener(this), new WithdrawCancelClickListener(this), getString(R.string.hint),
				getString(R.string.you_are_not_banding_bank_are_you_go_to_banding), "", "", true);
	}

	//城市选择初始化
	private void initAreaPicker() {
		areaPicker = dialogFactory.showAddressPicker(context, provinces, cities);
		// AreaSelectedListener receives this activity, so a pick can reach its fields.
		areaPicker.setSelectListener(new AreaSelectedListener(this));
	}

	/**
	 * 请求用户已绑定的银行卡
	 */
	final void loadBankCards() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {

			WithdrawCardListRequest request = new WithdrawCardListRequest(this, Method.POST, BaseVo.URL_BANK,
					new WithdrawCardListResponseListener(this), new WithdrawCardListErrorListener(this));
			// Every request on this screen shares one tag, so Volley's cancelAll can drop them
			// together.
			request.setTag("WithdrawActivity");
			requestQueue.add(request);
			// Business rules are asked for only after the card request is queued, and only when
			// the network check passed.
			loadBusinessRule();
		}
	}

	final void loadBusinessRule(){
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		}else{

			RuleRequest request = new RuleRequest(this, Method.POST, BaseVo.URL_RULE_BUSINESS,new RuleResponseListener(this),new RuleErrorListener(this) );
			request.setTag("WithdrawActivity");
			requestQueue.add(request);
		}
	}

	//获取省份名称
	private void loadAreas() {
		// Uses URL_AREA with no area id, while loadCities uses the same URL with one.
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			WithdrawAreaRequest request = new WithdrawAreaRequest(this, Method.POST, BaseVo.URL_AREA,
					new WithdrawAreaResponseListener(this), new WithdrawAreaErrorListener(this));
			request.setTag("WithdrawActivity");
			requestQueue.add(request);
		}
	}

	/**
	 * Sends the withdrawal once, with no retry; a missing network only shows a toast.
	 */
	final void submitWithdraw() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			WithdrawSubmitRequest request = new WithdrawSubmitRequest(this, Method.POST, BaseVo.URL_ACCOUNT_DOCASH,
					new WithdrawSubmitResponseListener(this), new WithdrawSubmitErrorListener(this));
			request.setTag("WithdrawActivity");
			requestQueue.add(request);
		}
	}

	/**
	 * The province id is passed into WithdrawCityRequest, and the result goes to
	 * WithdrawCityResponseListener.
	 */
	public void loadCities(String areaId) {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			WithdrawCityRequest request = new WithdrawCityRequest(this, Method.POST, BaseVo.URL_AREA,
					new WithdrawCityResponseListener(this), new WithdrawCityErrorListener(this), areaId);
			request.setTag("WithdrawActivity");
			requestQueue.add(request);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		// Read before initViews, which puts this value into the balance text.
		useMoney = getIntent().getStringExtra("useMoney");

		initTitleBar();
		initViews();
		initBindBankDialog();
		// loadAreas only queues the request, so initAreaPicker runs before any province reply
		// arrives.
		loadAreas();
		initAreaPicker();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Bank cards and rules reload on every resume, including the first one right after
		// onCreate.
		loadBankCards();
	}

}
