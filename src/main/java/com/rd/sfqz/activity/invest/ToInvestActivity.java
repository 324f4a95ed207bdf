/*
 * Tender screen for one product. It reads the product id, title, rate, term, total amount and
 * lowest amount per share from the launching intent, lets the user enter a number of shares, and
 * splits the resulting sum between the account balance and a bank payment. An interest coupon or a
 * voucher comes back in onActivityResult with request code 10. onResume reloads bank and balance
 * data. submit either recharges first or tenders straight away. Request and listener classes in
 * this package read and write the package-visible fields.
 */
package com.rd.sfqz.activity.invest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

/**
 * 投标页面
 */
public class ToInvestActivity extends BaseActivity {

	Context context = this;
	
	Dialog progressDialog = null;
	Dialog confirmDialog = null;
	Dialog loadingDialog = null;
	
	/**
	 * From the "id" extra, 0 if it is missing.
	 */
	int productId;
	String title = "";
	// 期限单位，true-月，false-天
	boolean isMonth = true;
	// 年利率，期限
	String apr, timeLimit, shareText, rechargeOrderNo, payPassword;
	// 用户可用余额、可投份数、投资份数
	String accountBalance = "0";
	/**
	 * canCast is set once in initViews. share is the number of shares that updateAmounts
	 * multiplies by lowestAccount. submit checks bankId with isValid before it recharges.
	 */
	int canCast = 0, share = 0, bankId;
	private TextView aprText;
	private TextView aprPlusText, timeLimitText, submitButton, 
			canBeCastText;
	TextView balanceText;
	EditText shareEdit;
	// 可交易金额
	int payAmount = 0;
	
	private TextView payMoneyText, deductFromAccountText;
	TextView bankText;
	private TextView bankMoneyText;
	// 还需成功充值金额
	double bankAmount = 0;
	
	/**
	 * From the "other" and "lowest_account" extras, with defaults 0 and 1000.
	 */
	private int totalAmount, lowestAccount;
	// 加息券
	LinearLayout interestRateLayout;
	TextView interestRateText;
	private TextView useVoucherText;
	
	/**
	 * An id of 0 means no coupon or voucher is chosen; onActivityResult resets them to 0 when the
	 * picker returns "0".
	 */
	int interestCouponId = 0, voucherId = 0;
	// 抵扣券
	LinearLayout voucherLayout;
	TextView voucherText;
	
	/**
	 * An empty string means none chosen; updateAmounts subtracts voucherValue only when it is
	 * non-empty.
	 */
	private String interestCouponValue = "", voucherValue = "";
	/**
	 * Created while the fields are initialised, as a PayResultHandler bound to this activity.
	 */
	Handler handler = createHandler();

	private void initTitle() {
		TextView textView = (TextView) findViewById(R.id.layout_bar_tv_center);
		textView.setText(title);
		textView.setVisibility(View.VISIBLE);
		textView = (TextView) findViewById(R.id.layout_bar_tv_left);
		textView.setVisibility(View.VISIBLE);
		ImageView iv = (ImageView) findViewById(R.id.layout_bar_iv_left);
		iv.setVisibility(View.VISIBLE);
	}
	
	// 投资
	void investNow(boolean fromRecharge) {
		// fromRecharge is passed to both the request and its listener, so the tender and its reply
		// handling both know whether a recharge came first; submit passes false.
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			StringRequest request = new InvestNowRequest(this, Method.POST, BaseVo.URL_ACCOUNT_DOTENDER, new InvestNowListener(this, fromRecharge), new InvestNowErrorListener(this), fromRecharge);
			request.setTag("ToInvestActivity");
			requestQueue.add(request);
		}
	}

	// 组件初始化
	private void initViews() {
		submitButton = (TextView) findViewById(R.id.to_invest_tv_submit);
		aprText = (TextView) findViewById(R.id.to_invest_tv_apr);
		aprPlusText = (TextView) findViewById(R.id.t_invest_tv_apr_plus);
		timeLimitText = (TextView) findViewById(R.id.t_invest_tv_time_limit);
		balanceText = (TextView) findViewById(R.id.t_invest_tv_account_balance);
		canBeCastText = (TextView) findViewById(R.id.t_invest_tv_can_be_cast);
		shareEdit = (EditText) findViewById(R.id.t_invest_et_share);

		interestRateLayout = (LinearLayout) findViewById(R.id.t_invest_ll_interest_rate);
		interestRateText = (TextView) findViewById(R.id.t_invest_tv_interest_rate);
		voucherLayout = (LinearLayout) findViewById(R.id.t_invest_ll_deductible_voucher);
		voucherText = (TextView) findViewById(R.id.t_invest_tv_deductible_voucher);

		payMoneyText = (TextView) findViewById(R.id.t_invest_tv_pay_money);
		deductFromAccountText = (TextView) findViewById(R.id.t_invest_tv_deduct_from_account);
		bankText = (TextView) findViewById(R.id.t_invest_tv_bank);
		bankMoneyText = (TextView) findViewById(R.id.t_invest_tv_bank_money);
		useVoucherText = (TextView) findViewById(R.id.t_invest_tv_use_voucher);
		// 利率、期限
		aprText.setText(apr + getString(R.string.unit_percent));
		if (isMonth)
			timeLimitText.setText(timeLimit + getString(R.string.unit_a_month));
		else
			timeLimitText.setText(timeLimit + getString(R.string.unit_day));
		// 计算可投份数
		canCast = totalAmount / lowestAccount;
		// canCast above uses integer division and drops any remainder, e.g. 2500 / 1000 = 2
		// shares.
		canBeCastText.setText("" + canCast);
		balanceText.setText("0");
		bankText.setText(getString(R.string.bank_deduct_money));
		// A lowest amount of 1000 or less uses the plain hint; a larger one builds a hint that
		// includes the amount.
		shareEdit.setHint(lowestAccount<=1000?getString(R.string.hint_to_invest_share) : getString(R.string.hint_to_invest_share1) + lowestAccount + getString(R.string.hint_to_invest_share2));
		// 添加相关控件监听
		interestRateLayout.setOnClickListener(new ToInvestClickListener(this));
		voucherLayout.setOnClickListener(new ToInvestClickListener(this));
		// setOnClickListener makes a view clickable, so these calls have to come after it to leave
		// both coupon rows inactive at the start.
		interestRateLayout.setClickable(false);
		voucherLayout.setClickable(false);

		submitButton.setOnClickListener(new ToInvestClickListener(this));
		// 投资份数输入事件
		shareEdit.addTextChangedListener(new AmountTextWatcher(this));
	}
	
	// 更新投资金额相关数字
	final void updateAmounts() {
		// Worked example: 3 shares at 1000 give 3000, and a voucher of "50" leaves 2950. With a
		// balance of "2000.5" the account pays 2000.5 and the bank 949.5; with "5000" the account
		// pays all 2950 and the bank 0. voucherValue is parsed as an int and accountBalance as a
		// double, so a non-numeric value throws NumberFormatException.
		payAmount = share * lowestAccount;
		// 不足一份
		if (payAmount <= 0) {
			payMoneyText.setText("0");
			deductFromAccountText.setText("0");
			bankMoneyText.setText("0");
		} else {
			// 计算投资金额
			payMoneyText.setText("" + payAmount);
			// 扣除代金券
			int temp;
			if (AppUtils.isNotEmpty(voucherValue))
				temp = payAmount - Integer.parseInt(voucherValue);
			else
				temp = payAmount;
			// 账户余额不小于投资金额，直接从余额中扣除
			if (temp <= Double.parseDouble(accountBalance)) {
				// The balance covers the whole remainder, so nothing is charged to the bank.
				deductFromAccountText.setText("" + temp);
				bankMoneyText.setText("0");
				bankAmount = 0;
			} else {
				// 从账户余额中扣除
				deductFromAccountText.setText("" + accountBalance);
				// The remainder above the balance goes to the bank, and bankAmount keeps it for
				// submit.
				bankAmount = temp - Double.parseDouble(accountBalance);
				bankMoneyText.setText(String.valueOf(bankAmount));
			}
		}
	}
	
	final void loadAccountMoney() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			// The reply goes to CanUseMoneyListener, with AccountMoneyErrorListener on failure.
			StringRequest request = new AccountMoneyRequest(this, Method.POST, BaseVo.URL_BORROW_TENDER, new CanUseMoneyListener(this), new AccountMoneyErrorListener(this));
			request.setTag("ToInvestActivity");
			requestQueue.add(request);
		}
	}
	
	final void loadBankInfo() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			StringRequest request = new BankListRequest(this, Method.POST, BaseVo.URL_BANK, new BankListListener(this), new BankInfoErrorListener(this));
			request.setTag("ToInvestActivity");
			requestQueue.add(request);
		}
	}
	
	/**
	 * If part of the payment must come from the bank and bankId passes isValid, the account is
	 * recharged first. Otherwise the tender is submitted directly in non-merge mode.
	 */
	final void submit() {
		// bankAmount is whatever updateAmounts last computed, and 0 until it has run.
		if (AppUtils.isValid((Object) bankAmount) && bankAmount > 0
				&& AppUtils.isValid(bankId)) {
			rechargeAccount();
		} else
			investNow(false);
	}
	
	// 充值
	final void rechargeAccount() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			// A successful recharge reply goes to InvestAfterRechargeListener; errors go to
			// ToInvestErrorListener.
			StringRequest request = new InvestRechargeRequest(this, Method.POST, BaseVo.URL_ACCOUNT_DORECHARAGE, new InvestAfterRechargeListener(this), new ToInvestErrorListener(this));
			request.setTag("ToInvestActivity");
			requestQueue.add(request);
		}
	}
	
	private Handler createHandler() {
		// The handler gets this activity so it can act on its state.
		return new PayResultHandler(this);
	}
	
	// 查询充值结果
	final void queryRechargeResult() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			// Posts the recharge-result query; the reply goes to RechargeResultListener.
			StringRequest request = new RechargeResultRequest(this, Method.POST, BaseVo.URL_RECHARAGE_GETRESULT, new RechargeResultListener(this), new RechargeResultErrorListener(this));
			request.setTag("ToInvestActivity");
			requestQueue.add(request);
		}
	}
	
	// 加载银行信息和投标信息
	private void refreshData() {
		// Checks the network once; each load below checks it again.
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			loadBankInfo();
			loadAccountMoney();
		}
	}
	
	// 查询投资结果
	public void queryTenderResult(String resultFlag) {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			// resultFlag is passed to both the request and TenderResultListener, so the query and
			// its reply handling share the same flag.
			StringRequest request = new ResultFlagRequest(this, Method.POST, BaseVo.URL_TENDER_GETRESULT, new TenderResultListener(this, resultFlag), new TenderResultErrorListener(this), resultFlag);
			request.setTag("ToInvestActivity");
			requestQueue.add(request);
		}
	}
	
	// 处理加息券或抵扣券使用后返回,使用交易金额刷新相关显示信息
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is the coupon type from TicketActivity's setResult: 0 is an interest
		// coupon and 1 a voucher.
		if (requestCode == 10) {
			switch (resultCode) {
			// 加息券
			case 0: {
				// A value of "0" is what TicketActivity sends when nothing was checked, so it
				// lands in the else branch and clears the coupon.
				if (data != null && !"0".equals(data.getStringExtra("value"))) {
					interestCouponId = data.getIntExtra("id", 0);
					interestCouponValue = data.getStringExtra("value");
					aprPlusText.setText("+" + interestCouponValue
							+ getString(R.string.unit_percent));
					interestRateText
							.setText(getString(R.string.use_interest_rate_coupon)
									+ "(+"
									+ interestCouponValue
									+ getString(R.string.unit_percent) + ")");
				} else {
					interestCouponId = 0;
					interestCouponValue = "";
					aprPlusText.setText(" ");
					interestRateText.setText(getString(R.string.use_interest_rate_coupon));
				}
				break;
			}
			// 抵扣券
			case 1: {
				if (data != null && !"0".equals(data.getStringExtra("value"))) {
					voucherId = data.getIntExtra("id", 0);
					voucherValue = data.getStringExtra("value");
					useVoucherText.setText(voucherValue + getString(R.string.unit_yuan));
					voucherText
							.setText(getString(R.string.use_deductible_voucher)
									+ "(+" + voucherValue
									+ getString(R.string.unit_yuan) + ")");
				} else {
					voucherId = 0;
					voucherValue = "";
					useVoucherText.setText("0");
					voucherText.setText(getString(R.string.use_deductible_voucher));
				}
				// Only the voucher changes the amount to pay, so amounts are recomputed here and
				// not after an interest coupon.
				updateAmounts();
				break;
			}
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_invest);
		Intent intent = getIntent();
		// Defaults used when an extra is missing: product id 0, term in months, total 0, lowest
		// amount 1000.
		productId = intent.getIntExtra("id", 0);
		title = intent.getStringExtra("title");
		apr = intent.getStringExtra("apr");
		timeLimit = intent.getStringExtra("timeLimit");
		isMonth = intent.getBooleanExtra("isMonth", true);
		totalAmount = intent.getIntExtra("other", 0);
		lowestAccount = intent.getIntExtra("lowest_account", 1000);

		// initViews runs after the extras are read, because it formats apr and timeLimit and
		// computes canCast from them.
		initTitle();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// A dialog still showing at destroy time is dismissed first, which avoids a leaked-window
		// error.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Bank and balance data are reloaded each time the screen comes back to the front,
		// including after the coupon picker closes.
		refreshData();
	}

}
