/*
 * Shows the outcome of an investment attempt, chosen by the Intent extra resultType: 0 shows the
 * failure layout with failureMsg, and 1 shows the success layout filled with the title, money,
 * profit and time strings. onCreate reads only the extras that result type needs, before
 * initTitleBar and initViews use those fields. A success flagged isFirstInvest also queues a
 * Volley request for the award type.
 */
package com.rd.sfqz.activity.invest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
 * 投资结果界面
 */
public class InvestResultActivity extends BaseActivity {
	Context context = this;				// 上下文对象
	private LinearLayout successLayout;	// 成功投资后的界面
	private TextView successTitleText;	// 投资成功的标题
	private TextView successMoneyText;	// 投资成功的金额
	private TextView successProfitText;	// 预期收益
	private TextView successTimeText;	// 时间
	private Button continueButton; 	// 继续投资
	Dialog loadingDialog = null;	// 提示框
	Dialog confirmDialog = null;
	
	private Button checkButton;			// 查看详情
	private LinearLayout failureLayout;	// 失败时的界面
	private TextView failureInfoText;		// 失败的提示信息
	private Button failureButton;		// 失败界面按钮
	/**
	 * Stays -1 when the extra is missing. No switch case matches then, so the title text is never
	 * set and both layouts keep their layout-file visibility.
	 */
	private int resultType = -1;		// 投资后的结果
	/**
	 * Only failureMsg starts as an empty string; title, money, profit and time stay null until a
	 * type-1 result fills them.
	 */
	private String title,money,profit,time,failureMsg = "";
	private boolean isFirstInvest = false;
	
	private void initTitleBar() {
		
		TextView titleText = (TextView) findViewById(R.id.layout_bar_tv_center);
		
		switch (resultType) {
		case 0:
			titleText.setText(getString(R.string.invest_failure));
			break;
		case 1:
			titleText.setText(getString(R.string.invest_success));
			break;
		}
		
		titleText.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		successLayout = (LinearLayout) findViewById(R.id.invest_result_ll_success);
		successTitleText = (TextView) findViewById(R.id.invest_success_tv_title);
		successMoneyText = (TextView) findViewById(R.id.invest_success_tv_money);
		successProfitText = (TextView) findViewById(R.id.invest_success_tv_profit);
		successTimeText = (TextView) findViewById(R.id.invest_success_tv_time);
		continueButton = (Button) findViewById(R.id.invest_success_btn_continue);
		checkButton = (Button) findViewById(R.id.invest_success_btn_check);
		failureLayout = (LinearLayout) findViewById(R.id.invest_result_ll_failure);
		failureInfoText = (TextView) findViewById(R.id.invest_failure_tv_info);
		failureButton = (Button) findViewById(R.id.invest_failure_btn);
		switch (resultType) {
		case 0:
			successLayout.setVisibility(View.GONE);
			failureLayout.setVisibility(View.VISIBLE);
			failureInfoText.setText(failureMsg);
			break;
		case 1:
			successLayout.setVisibility(View.VISIBLE);
			failureLayout.setVisibility(View.GONE);
			successTitleText.setText(title);
			successMoneyText.setText(money);
			successProfitText.setText(profit);
			successTimeText.setText(time);
			if(isFirstInvest){
			    requestAwardType();
			}
			break;
		}
		// The three buttons get their listeners whatever the result, including the buttons in the
		// hidden layout.
		continueButton.setOnClickListener(new InvestResultClickListener(this));
		checkButton.setOnClickListener(new InvestResultClickListener(this));
		failureButton.setOnClickListener(new InvestResultClickListener(this));
	}
	// 查询奖励类型
	final void requestAwardType() {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
            return;
        }
        StringRequest request = new FirstTenderRequest(this, Method.POST, BaseVo.URL_AWARD_TYPE,
                new RewardResponseListener(this), 
                new InvestResultErrorListener(this));
        request.setTag("InvestResultActivity");
        requestQueue.add(request);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_result);
		
		Intent intent = getIntent();
		resultType = intent.getIntExtra("resultType", -1);
		
		// Each result type reads only its own extras, so fields belonging to the other type keep
		// their initial values.
		switch (resultType) {
			case 0:
				failureMsg = intent.getStringExtra("failureMsg");
				break;
			case 1:
				title = intent.getStringExtra("title");
				money = intent.getStringExtra("money");
				profit = intent.getStringExtra("profit");
				time = intent.getStringExtra("time");
				isFirstInvest = intent.getBooleanExtra("isFirstInvest",false);
				break;
		}
		
		initTitleBar();
		initViews();
	}
}
