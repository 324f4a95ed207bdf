/*
 * Shows the user's account figures: available balance, blocked funds, invested amount and
 * anticipated interest. Four text views and one layout each get a MyInvestmentClickListener.
 * onCreate only finds the views and attaches listeners. Data is requested in onResume, so the
 * figures are fetched again each time the screen returns to the foreground. loadData queues a POST
 * to URL_BORROW_TENDER with listeners built with this activity, and fillData writes an
 * InvestmentRecordVo.InformationEntity into the four amount views and keeps the usable balance in
 * usableMoney.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.InvestmentRecordVo;
import com.rd.sfqz.util.AppUtils;

public class MyInvestmentActivity extends BaseActivity {

    Context context = MyInvestmentActivity.this;
    private RelativeLayout leftLayout;
    private ImageView leftIcon;
    private TextView leftText;
    private LinearLayout centerLayout;
    private TextView centerText;
    SwipeRefreshLayout refreshLayout;
    private TextView availableBalanceText;
    private TextView blockedFundText;
    private TextView investmentText;
    private TextView anticipatedInterestText;
    private TextView investmentRecordText;
    private TextView transactionRecordText;
    private TextView rechargeRecordText;
    private TextView withdrawRecordText;
    private LinearLayout withdrawLayout;

    /**
     * usableMoney is the only value from fillData that is kept in a field. It is package-visible
     * and stays null until fillData first runs.
     */
    String usableMoney;

    private void initViews() {
        leftLayout = (RelativeLayout) findViewById(R.id.my_investment_bar_rl_left);
        leftIcon = (ImageView) findViewById(R.id.my_investment_bar_iv_left);
        leftText = (TextView) findViewById(R.id.my_investment_bar_tv_left);
        centerLayout = (LinearLayout) findViewById(R.id.my_investment_bar_ll_center);
        centerText = (TextView) findViewById(R.id.my_investment_bar_tv_center);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprl);
        availableBalanceText = (TextView) findViewById(R.id.my_investment_tv_available_balance);
        blockedFundText = (TextView) findViewById(R.id.my_investment_tv_blocked_fund);
        investmentText = (TextView) findViewById(R.id.my_investment_tv_investment);
        anticipatedInterestText = (TextView) findViewById(R.id.my_investment_tv_anticipated_interest);
        investmentRecordText = (TextView) findViewById(R.id.my_investment_tv_investment_record);
        transactionRecordText = (TextView) findViewById(R.id.my_investment_tv_transaction_record);
        rechargeRecordText = (TextView) findViewById(R.id.my_investment_tv_recharge_record);
        withdrawRecordText = (TextView) findViewById(R.id.my_investment_tv_withdraw_record);
        withdrawLayout = (LinearLayout) findViewById(R.id.my_investment_ll_withdraw);
        // Each of the five clickable views gets its own MyInvestmentClickListener, built with the
        // activity.
        investmentRecordText.setOnClickListener(new MyInvestmentClickListener(MyInvestmentActivity.this));
        transactionRecordText.setOnClickListener(new MyInvestmentClickListener(MyInvestmentActivity.this));
        rechargeRecordText.setOnClickListener(new MyInvestmentClickListener(MyInvestmentActivity.this));
        withdrawRecordText.setOnClickListener(new MyInvestmentClickListener(MyInvestmentActivity.this));
        withdrawLayout.setOnClickListener(new MyInvestmentClickListener(MyInvestmentActivity.this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
        // The swipe-to-refresh layout uses a red progress color, and its refresh gestures go to
        // MyInvestmentRefreshListener.
        refreshLayout.setOnRefreshListener(new MyInvestmentRefreshListener(MyInvestmentActivity.this));
    }

    /**
     * information must not be null, and every amount passes through formatAmount before it is
     * shown.
     */
    void fillData(InvestmentRecordVo.InformationEntity information) {
        usableMoney = information.getUsemoney();
        availableBalanceText.setText(AppUtils.formatAmount(usableMoney));
        blockedFundText.setText(AppUtils.formatAmount(information.getNo_usermoney()));
        investmentText.setText(AppUtils.formatAmount(information.getTendering_money()));
        anticipatedInterestText.setText(AppUtils.formatAmount(information.getTendering_interest()));
    }

    final void loadData() {
        // No request is queued on this branch, so no listener will run; refreshLayout is handed to
        // stopRefreshing here instead.
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
            stopRefreshing(refreshLayout);
        } else {
            Request request = new MyInvestmentRequest(MyInvestmentActivity.this,
                    Request.Method.POST, BaseVo.URL_BORROW_TENDER,
                    new MyInvestmentListener(MyInvestmentActivity.this),
                    new MyInvestmentErrorListener(MyInvestmentActivity.this));
            // The tag lets Volley cancel this screen's requests as a group.
            request.setTag("MyInvestmentActivity");
            requestQueue.add(request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_investment);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because loading happens here and not in onCreate, even the first load comes from
        // onResume, which Android calls right after onCreate and onStart.
        loadData();
    }

}
