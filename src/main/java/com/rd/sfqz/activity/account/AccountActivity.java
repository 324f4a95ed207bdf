/*
 * Shows the signed-in user's account summary: avatar, greeting with phone number, cumulative
 * income, total assets and available balance. onCreate fills the title bar, looks up the views,
 * and wires the click listeners and the pull-to-refresh listener. Each onResume clears loaded and
 * calls requestAccount, which queues the account request and then the user detail request on the
 * shared requestQueue, each with its own response and error listener. bindAccountInfo counts the
 * income figure up while the two circle images spin in opposite directions for the same three
 * seconds.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.nineoldandroids.animation.ObjectAnimator;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.AccountVo;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppConstants;
import com.rd.sfqz.util.AppUtils;
import com.rd.sfqz.view.RiseNumberTextView;
import com.rd.sfqz.view.RoundImageView;

import java.util.Timer;

/**
 * 描述：我的主页
 */
public class AccountActivity extends BaseActivity {
	Context context = this;
	SwipeRefreshLayout refreshLayout;
	private RoundImageView headImageView; // 头像
	private TextView phoneText; // 手机号码
	private LinearLayout accountCenterLayout;
	private TextView accountCenterText; // 账户中心
	private ImageView outerCircleImage; // 外圈
	private ImageView innerCircleImage; // 内圈
	private RiseNumberTextView allIncomeText; // 累计收益金额
	private LinearLayout totalAssetLayout;
	private TextView totalAssetText; // 总资产
	private LinearLayout availableBalanceLayout;
	private TextView availableBalanceText; // 可用余额
	private TextView myInvestmentText; // 我的理财
	private TextView bankCardText; // 银行卡
	private TextView rewardCouponsText; // 加息券
	private TextView friendsCircleText; // 朋友圈
	private TextView recommendText; // 推荐
	private TextView popularText; // 大众
	private TextView qrCodeText; // 二维码
	/**
	 * Raw income amount that updateIncome formats for the final display; "0" until replaced.
	 */
	private String amountText = "0";
	/**
	 * Split income amount: updateIncome parses element 0 as an int and appends element 1 after a
	 * dot, so both elements must exist and element 0 must be numeric.
	 */
	private String[] stringParts;
	int pageIndex = 0;
	boolean loaded = false;
	String headerImgUrl = "";
	String inviteLink = "";
	Bitmap avatarBitmap = null;

	/**
	 * Timer behind the stepped income display; updateIncome cancels it on a non-positive value, so
	 * it must be set before that call.
	 */
	private Timer animTimer = null;
	/**
	 * Multiplier for the current count-up frame; updateIncome puts it back to 0 when the animation
	 * ends.
	 */
	private int step = 0;
	private Handler handler = new AccountHandler(this);
	
	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
		title.setText(R.string.me);
		title.setVisibility(View.VISIBLE);
	}

	/**
	 * For a positive value, draws one frame of the income count-up; for any other value, draws the
	 * final figure. Example: stringParts {"300","45"} with step 2 gives 300 / 30 * 2 = 20, shown
	 * as "20.45". Integer division means any integer part below 30 shows 0. For a value of 0 or
	 * less, the timer stops, step resets, and amountText is shown: "12.5" as is through
	 * toDisplayString, "12" as "12.00", and an empty string as "0.00".
	 */
	void updateIncome(int value) {

		int size = Integer.parseInt(stringParts[0]);
		if (value > 0) {
			allIncomeText.setText((size / 30 * step)+"."+stringParts[1]);
		} else {
			animTimer.cancel();
			step = 0;
				if (AppUtils.isNotEmpty(amountText) && amountText.contains(".")) {
					allIncomeText.setText(AppUtils.toDisplayString(amountText));
				} else if (!AppUtils.isNotEmpty(amountText)) {
					allIncomeText.setText("0.00");
				} else {
					allIncomeText.setText(AppUtils.toDisplayString(amountText) + ".00");
				}
				// Removes any animation still attached to the circles so they rest once the final
				// figure is shown.
				innerCircleImage.clearAnimation();
				outerCircleImage.clearAnimation();

		}
	}

	/**
	 * Fills the header and money fields from one account entity. The avatar loads from its URL and
	 * falls back to head_default. The total and available balance go through formatMoney.
	 */
	void bindAccountInfo(AccountVo.InformationEntity info) {
		

			headerImgUrl = info.getHeader_img_url();
			new AppConstants().loadImage(context, headerImgUrl, headImageView,
					false, R.drawable.head_default);

			phoneText.setText("Hi, " + AppUtils.toDisplayString(info.getPhone()));
			// An empty interest string counts as 0. Any other value must parse as a float, or
			// Float.valueOf throws NumberFormatException.
			float money = AppUtils.isNotEmpty(info.getAcc_interest()) ? Float.valueOf(info.getAcc_interest()) : 0.0f;
			allIncomeText.withNumber(money);
			allIncomeText.setDuration(3000);
			allIncomeText.start();
			// The inner circle turns from 0 to 360 degrees and the outer from 0 to -360, so they
			// rotate in opposite directions over 3000 ms, matching the income count-up duration.
			ObjectAnimator innerRotation = ObjectAnimator.ofFloat(innerCircleImage, "rotation", 0.0f, 360.0f);
			innerRotation.setDuration(3000L);
			innerRotation.start();
			ObjectAnimator outerRotation = ObjectAnimator.ofFloat(outerCircleImage, "rotation", 0.0f, -360.0f);
			outerRotation.setDuration(3000L);
			outerRotation.start();
			totalAssetText.setText(AppUtils.formatMoney(info.getAcc_total()));
			availableBalanceText.setText(AppUtils.formatMoney(info.getAcc_usemoney()));

	}

	/**
	 * Must run after setContentView, since every lookup reads the activity_account layout. The
	 * refresh spinner uses a red tint.
	 */
	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprl);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new AccountRefreshListener(this));
		headImageView = (RoundImageView) findViewById(R.id.account_iv_head);
		phoneText = (TextView) findViewById(R.id.account_tv_phone);
		accountCenterLayout = (LinearLayout) findViewById(R.id.account_ll_account_center);
		accountCenterText = (TextView) findViewById(R.id.account_tv_account_center);
		outerCircleImage = (ImageView) findViewById(R.id.account_iv_circle_out);
		innerCircleImage = (ImageView) findViewById(R.id.account_iv_circle_in);
		allIncomeText = (RiseNumberTextView) this.findViewById(R.id.account_tv_all_income);
		totalAssetLayout = (LinearLayout) findViewById(R.id.account_ll_total_asset);
		totalAssetText = (TextView) findViewById(R.id.account_tv_total_asset);
		availableBalanceLayout = (LinearLayout) findViewById(R.id.account_ll_available_balance);
		availableBalanceText = (TextView) findViewById(R.id.account_tv_available_balance);
		myInvestmentText = (TextView) findViewById(R.id.account_tv_my_investment);
		bankCardText = (TextView) findViewById(R.id.account_tv_bank_card);
		rewardCouponsText = (TextView) findViewById(R.id.account_tv_reward_coupons);
		friendsCircleText = (TextView) findViewById(R.id.account_tv_friedns_circle);
		recommendText = (TextView) findViewById(R.id.account_tv_recommend);
		popularText = (TextView) findViewById(R.id.account_tv_popular);
		qrCodeText = (TextView) findViewById(R.id.account_tv_qrcode);

		// Every clickable row and text gets a fresh AccountClickListener bound to this activity.
		accountCenterLayout.setOnClickListener(new AccountClickListener(this));
		myInvestmentText.setOnClickListener(new AccountClickListener(this));
		bankCardText.setOnClickListener(new AccountClickListener(this));
		rewardCouponsText.setOnClickListener(new AccountClickListener(this));
		friendsCircleText.setOnClickListener(new AccountClickListener(this));
		recommendText.setOnClickListener(new AccountClickListener(this));
		popularText.setOnClickListener(new AccountClickListener(this));
		qrCodeText.setOnClickListener(new AccountClickListener(this));
	}
	
	/**
	 * With no network, shows a toast and stops the refresh spinner so pull-to-refresh does not
	 * hang. Otherwise queues the account POST and then the user detail request.
	 */
	final void requestAccount() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			this.stopRefreshing(refreshLayout);
		} else {
			StringRequest request = new AccountRequest(this, 
					Request.Method.POST, BaseVo.URL_ACOUNT, 
					new AccountResponseListener(this), 
					new AccountErrorListener(this));
			// Tags the request with the activity name, which Volley can use to cancel all of this
			// screen's requests as a group.
			request.setTag("AccountActivity");
			requestQueue.add(request);
			
			// The user detail request is queued right after, so one refresh triggers both
			// requests. It repeats the network check itself.
			requestUserDetail();
		}
	}
	
	/**
	 * Same pattern as requestAccount, posting to URL_USER_DETAIL. On no network it also stops the
	 * refresh spinner.
	 */
	final void requestUserDetail() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			this.stopRefreshing(refreshLayout);
		} else {
			StringRequest request = new UserDetailRequest(this, 
					Request.Method.POST, BaseVo.URL_USER_DETAIL, 
					new UserDetailResponseListener(this), 
					new UserDetailErrorListener(this));
			request.setTag("AccountActivity");
			requestQueue.add(request);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		initTitleBar();
		// initViews runs after initTitleBar. No request is sent here; loading waits for onResume.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen clears loaded and fetches the account data again, so changes
		// made on other screens show up.
		loaded = false;
		this.requestAccount();
	}
	

}
