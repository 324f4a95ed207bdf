/*
 * Opens the withdraw screen or one of four record screens from the investment page, depending on
 * the clicked view id. One Intent is kept for all clicks and only its target class changes, so an
 * extra set by an earlier click stays on it. An unmatched id starts nothing.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

//点击事件
class MyInvestmentClickListener implements View.OnClickListener {
    final MyInvestmentActivity activity;
    /**
     * Created once per listener. Each click retargets it with setClass and passes the same object
     * to startActivity.
     */
    Intent intent;

    MyInvestmentClickListener(MyInvestmentActivity activity) {
        this.activity = activity;
        this.intent = new Intent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //提现按钮
            case R.id.my_investment_ll_withdraw:
                intent.setClass(activity.context, WithdrawActivity.class);
                // Sends usableMoney as text, or "0.0" when AppUtils.isNotEmpty rejects it. For
                // example, a balance not yet loaded opens the withdraw screen with 0.0.
                intent.putExtra("useMoney", AppUtils.isNotEmpty(activity.usableMoney) ? activity.usableMoney : "0.0");
                activity.startActivity(intent);
                break;
            //投资记录
            case R.id.my_investment_tv_investment_record:
                intent.setClass(activity.context, InvestmentRecordActivity.class);
                activity.startActivity(intent);
                break;
            //交易记录
            case R.id.my_investment_tv_transaction_record:
                intent.setClass(activity.context, TransactionRecordActivity.class);
                activity.startActivity(intent);
                break;
            //充值记录
            case R.id.my_investment_tv_recharge_record:
                intent.setClass(activity.context, RechargeRecordActivity.class);
                activity.startActivity(intent);
                break;
            //提现记录
            case R.id.my_investment_tv_withdraw_record:
                intent.setClass(activity.context, WithdrawRecordActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
