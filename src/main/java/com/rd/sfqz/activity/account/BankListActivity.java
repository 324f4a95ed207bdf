/*
 * Lists the user's bound bank cards, with a left-swipe menu on each row, an add-card row, and a
 * title-bar link to bank limits. onCreate builds the views, an adapter over bankList, and a
 * pay-password dialog. onResume requests the card list every time. updateBankList refills the same
 * list the adapter wraps and switches between the unbind hint and the empty-state layout.
 * requestUnbindBank posts the unbind call with its own response and error listeners.
 */
package com.rd.sfqz.activity.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.BankCardAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BankVo;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：银行卡列表
 */
public class BankListActivity extends BaseActivity {
	Context context = this;
	List<BankVo.InformationListEntity> bankList;
	BankCardAdapter bankAdapter;
	private LinearLayout noCardLayout;
	private LinearLayout addBankLayout;
	private SwipeMenuListView bankListView;
	private TextView unbindHintText;
	Dialog pwdDialog = null;
	String pendingPwd = "";

	// dp 转换为像素
	int dpToPx(int dp) {
		// Uses the display density and truncates the result: 90 dp at density 2.0 gives 180 px,
		// and 1 dp at density 1.5 gives 1 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
		title.setText(getString(R.string.bank_card));
		title.setVisibility(View.VISIBLE);
		TextView backText = (TextView) findViewById(R.id.layout_bar_tv_left);
		backText.setVisibility(View.VISIBLE);
		backText.setText(R.string.me);
		ImageView backImage = (ImageView) findViewById(R.id.layout_bar_iv_left);
		backImage.setVisibility(View.VISIBLE);

		TextView limitText = (TextView) findViewById(R.id.layout_bar_tv_right);
		limitText.setVisibility(View.VISIBLE);
		limitText.setText(R.string.limit_detail);
		limitText.setOnClickListener(new BankListClickListener(this));
	}

	/**
	 * Refills bankList in place rather than replacing it, because the adapter holds that same list
	 * object and notifyDataSetChanged only redraws what it already references. A null or empty
	 * input leaves the list empty, shows the no-card layout and hides the unbind hint.
	 */
	void updateBankList(List<BankVo.InformationListEntity> banks) {
		bankList.clear();
		if (null != banks && banks.size() > 0) {
			for(BankVo.InformationListEntity bank : banks) {
				bankList.add(bank);
			}
			noCardLayout.setVisibility(View.GONE);
			unbindHintText.setVisibility(View.VISIBLE);
			bankAdapter.notifyDataSetChanged();
		} else {
			noCardLayout.setVisibility(View.VISIBLE);
			unbindHintText.setVisibility(View.GONE);
			bankAdapter.notifyDataSetChanged();
		}
	}

	private void initViews() {
		noCardLayout = (LinearLayout) findViewById(R.id.bank_card_ll_no_card);
		addBankLayout = (LinearLayout) findViewById(R.id.bank_list_ll_add_bank);
		bankListView = (SwipeMenuListView) findViewById(R.id.bank_list_swiplistView);
		unbindHintText = (TextView) findViewById(R.id.bank_list_tv_unbind_hint);

		// The empty-state layout stays hidden until a list response decides whether any cards
		// exist.
		noCardLayout.setVisibility(View.GONE);
		addBankLayout.setOnClickListener(new BankListClickListener(this));

		// The adapter keeps this list instance; updateBankList only mutates it.
		bankList = new ArrayList<BankVo.InformationListEntity>();
		bankAdapter = new BankCardAdapter(context, bankList);
		bankListView.setAdapter(bankAdapter);
		
		// 添加侧滑菜单
		BankListMenuCreator creator = new BankListMenuCreator(this);
		// The creator builds the swipe menu items for each row; taps on those items go to
		// BankListMenuItemListener.
		bankListView.setMenuCreator(creator);

		// 侧滑菜单单击事件
		bankListView.setOnMenuItemClickListener(new BankListMenuItemListener(this));
		// 侧滑方向设置
		bankListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
	}

	/**
	 * Built once in onCreate, with an empty title and the pay-password prompt as its message, and
	 * stored in pwdDialog.
	 */
	private void createPwdDialog() {
		pwdDialog = dialogFactory.showInfoDialog(context,
				new PayPasswordConfirmListener(this), "",
				getString(R.string.pleast_input_hqb_pwd), true, true);
	}

	/**
	 * On no network, only a toast is shown; otherwise the card list POST is queued under this
	 * screen's tag.
	 */
	final void requestBankList() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure),
					Toast.LENGTH_SHORT).show();
		} else {
			StringRequest request = new BankListRequest(this,
					Method.POST, BaseVo.URL_BANK, new BankListResponseListener(
							this), new BankListErrorListener(this));
			request.setTag("BankListActivity");
			requestQueue.add(request);
		}
	}
	
	/**
	 * Posts to URL_ACCOUNT_UNBIND_BANK; the response and error listeners handle the outcome.
	 */
	final void requestUnbindBank() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure),
					Toast.LENGTH_SHORT).show();
		} else {
			StringRequest request = new UnBindBankRequest(
					this, 
					Method.POST, 
					BaseVo.URL_ACCOUNT_UNBIND_BANK,
					new UnBindBankResponseListener(this),
					new UnBindBankErrorListener(this));
			request.setTag("BankListActivity");
			requestQueue.add(request);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_list);
		initTitleBar();
		initViews();
		createPwdDialog();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is requested on every resume, so cards added or unbound elsewhere show up.
		this.requestBankList();
	}

}
