package com.rd.sfqz.activity.account;

import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * Checks the withdrawal form in a fixed order: bound card, chosen area, nonzero amount, minimum,
 * maximum, available balance, then password. The first failing check shows its toast and stops.
 */
class WithdrawClickListener implements View.OnClickListener {

    final WithdrawActivity activity;

    WithdrawClickListener(WithdrawActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_tv_address:
                activity.areaPicker.show();
                break;
            case R.id.withdraw_btn_submit:
                if(AppUtils.isNotEmpty(activity.bankAccount)) {
                    if(AppUtils.isNotEmpty(activity.province) &&
                            AppUtils.isNotEmpty(activity.city)) {
                        activity.withdrawFee = activity.moneyEdit.getText().toString();
                        // A lone decimal point holds no digit, so it counts as no amount.
                        if (AppUtils.isNotEmpty(activity.withdrawFee) &&
                                !"0".equals(activity.withdrawFee) && activity.withdrawFee.matches(".*\\d.*")) {
                            // amount is the minimum and fee the maximum. A value of 0 disables
                            // that bound.
                            if(AppUtils.isNotNull(activity.amount) && activity.amount > 0 &&
                                    Double.parseDouble(activity.withdrawFee) < activity.amount) {
                                Toast.makeText(activity.context,
                                        activity.getString(R.string.withdraw_money_low_lowest_cash) +
                                                activity.amount + activity.getString(R.string.unit_yuan),
                                        Toast.LENGTH_SHORT).show();
                            } else if(AppUtils.isNotNull(activity.fee) && activity.fee > 0 &&
                                    Double.parseDouble(activity.withdrawFee) > activity.fee) {
                                Toast.makeText(activity.context,
                                        activity.getString(R.string.withdraw_money_high_most_cash) +
                                                activity.fee + activity.getString(R.string.unit_yuan),
                                        Toast.LENGTH_SHORT).show();
                            } else if(AppUtils.isNotEmpty(
                                    activity.withdrawFee) && AppUtils.isNotEmpty(activity.useMoney) &&
                                    Double.parseDouble(activity.withdrawFee) >
                                            Double.parseDouble(activity.useMoney)) {
                                Toast.makeText(activity.context,
                                        activity.getString(R.string.withdraw_money_can_not_more_than_can_use_money),
                                        Toast.LENGTH_SHORT).show();
                            }else {
                                // branch receives the password field's text. submitWithdraw runs
                                // only when that text is non-empty.
                                activity.branch = activity.passwordEdit.getText().toString();
                                if (AppUtils.isNotEmpty(activity.branch)) {
                                    activity.submitWithdraw();
                                } else {
                                    Toast.makeText(activity.context,
                                            activity.getString(R.string.pleast_input_hqb_pwd),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(activity.context,
                                    activity.getString(R.string.withdraw_money_can_not_been_zero), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        Toast.makeText(activity.context,
                                activity.getString(R.string.please_to_choice_area), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(activity.context,
                            activity.getString(R.string.please_to_binding_bank), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }
}
