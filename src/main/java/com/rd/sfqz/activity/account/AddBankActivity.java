/*
 * Bank card binding form collecting real name, ID number, bank, branch and card number, with a
 * title-bar link to bank limits. onCreate reads the "from" extra, builds the title bar and the
 * views, then loadData queues the user detail request and the DRAW_BANK list request. Every
 * request method checks the network first and shows a toast when it is missing. Otherwise it posts
 * a request tagged "AddBankActivity" whose request and listener classes take this activity.
 * fillRealName prefills the name and ID only for a verified user.
 */
package com.rd.sfqz.activity.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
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
import com.rd.sfqz.model.DrawBankVo;
import com.rd.sfqz.model.UserDetailVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;

public class AddBankActivity extends BaseActivity {
	Context context = this;
	EditText nameEdit;
	EditText idCardEdit;
	private LinearLayout bankNameLayout;
	TextView bankNameText;
	EditText branchEdit;
	EditText bankCardEdit;
	TextView bankInfoText;
	private Button submitButton;
	String realNameValue;
	String idCardValue;
	String bankNameValue;
	String branchValue;
	String bankCardValue;
	String bankIdValue;
	Dialog loadingDialog = null;
	Dialog confirmDialog = null;
	/**
	 * Origin screen from the "from" extra; initTitleBar reads it, so onCreate sets it first.
	 */
	private String fromPage = "";
	/**
	 * Starts as null.
	 */
	ArrayList<DrawBankVo> bankList = null;
	
	/**
	 * Built during field initialisation, before onCreate runs.
	 */
	Handler handler = createHandler();

	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
		title.setText(getString(R.string.bank_card));
		title.setVisibility(View.VISIBLE);
		TextView backText = (TextView) findViewById(R.id.layout_bar_tv_left);
		backText.setVisibility(View.VISIBLE);
		// Calling equals on the literal is null-safe when the extra is missing; only "register"
		// changes the back text.
		if ("register".equals(fromPage)) {
			backText.setText(R.string.homr);
		}
		ImageView backImage = (ImageView) findViewById(R.id.layout_bar_iv_left);
		backImage.setVisibility(View.VISIBLE);

		// The right-hand title text is made visible, labelled limit_detail, and given an
		// AddBankClickListener.
		TextView rightText = (TextView) findViewById(R.id.layout_bar_tv_right);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(R.string.limit_detail);
		rightText.setOnClickListener(new AddBankClickListener(this));
	}

	/**
	 * real_status 1 fills the name and ID from the profile. Any other status clears both fields so
	 * the user types them in.
	 */
	void fillRealName(UserDetailVo.InformationEntity userInfo) {
		if (1 == userInfo.getReal_status()) {
			nameEdit.setText(userInfo.getRealname());
			idCardEdit.setText(userInfo.getCard_id());
		} else {
			nameEdit.setText(null);
			idCardEdit.setText(null);
		}
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.add_bank_et_name);
		idCardEdit = (EditText) findViewById(R.id.add_bank_et_idcard);
		bankNameLayout = (LinearLayout) findViewById(R.id.add_bank_ll_bank_name);
		bankNameText = (TextView) findViewById(R.id.add_bank_et_bank_name);
		branchEdit = (EditText) findViewById(R.id.add_bank_et_branch);
		bankCardEdit = (EditText) findViewById(R.id.add_bank_et_bank_card);
		bankInfoText = (TextView) findViewById(R.id.add_bank_tv_bank_infomation);
		submitButton = (Button) findViewById(R.id.add_bank_btn_submit);

		bankNameLayout.setOnClickListener(new AddBankClickListener(this));
		submitButton.setOnClickListener(new AddBankClickListener(this));
	}
	
	/**
	 * With no network, only a toast is shown and neither request is sent. Otherwise the user
	 * detail POST is queued, then the bank list request.
	 */
	final void loadData() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure),
					Toast.LENGTH_SHORT).show();
		} else {
			StringRequest request = new AddBankInfoRequest(this,
					Method.POST, BaseVo.URL_USER_DETAIL,
					new AddBankInfoResponseListener(this),
					new AddBankInfoErrorListener(this));
			request.setTag("AddBankActivity");
			requestQueue.add(request);
			// Repeats the network check inside requestDrawBank.
			requestDrawBank();
		}
	}
	
	final void requestDrawBank() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure),
					Toast.LENGTH_SHORT).show();
		} else {
			StringRequest request = new AddBankListRequest(this,
					Method.POST, BaseVo.URL_DRAW_BANK,
					new AddBankListListener(this),
					new AddBankListErrorListener(this));
			request.setTag("AddBankActivity");
			requestQueue.add(request);
		}
	}

	/**
	 * Posts to URL_BANK_BANKLIMIT with its own listener and error listener.
	 */
	final void requestBankLimit() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure),
					Toast.LENGTH_SHORT).show();
		} else {
			StringRequest request = new BankLimitRequest(this, Method.POST,
					BaseVo.URL_BANK_BANKLIMIT, new BankLimitListener(this), new BankLimitErrorListener(
							this));
			request.setTag("AddBankActivity");
			requestQueue.add(request);
		}
	}

	/**
	 * Posts the binding request to URL_ADD_BANK.
	 */
	final void requestAddBank() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure),
					Toast.LENGTH_SHORT).show();
		} else {
			StringRequest request = new AddBankBindRequest(this,
					Method.POST, BaseVo.URL_ADD_BANK,
					new AddBankBindResponseListener(this),
					new AddBankBindErrorListener(this));
			request.setTag("AddBankActivity");
			requestQueue.add(request);
		}
	}
	
	private Handler createHandler() {
		return new AddBankHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank);
		// getStringExtra returns null when the extra is absent, which initTitleBar tolerates.
		fromPage = getIntent().getStringExtra("from");
		initTitleBar();
		initViews();
		// Data loads once per creation, not on every resume.
		loadData();
	}

}
