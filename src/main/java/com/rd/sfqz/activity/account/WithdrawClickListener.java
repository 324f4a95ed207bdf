/*
 * Handles the withdraw screen's two buttons: the address entry opens the area picker, and submit
 * checks the form in a fixed order before calling submitWithdraw. The checks run bank card first,
 * then province and city, then a non-zero amount. Next come the lowestCash and mostCash bounds
 * loaded by RuleResponseListener, then the usable balance useMoney, and finally the pay password.
 * The first failed check shows its toast and stops.
 */
package com.rd.sfqz.activity.account;

import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class WithdrawClickListener implements View.OnClickListener {

    final WithdrawActivity activity;

    WithdrawClickListener(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_tv_address:
                // Only shows the picker; province and city are read from the activity when submit
                // is tapped.
                activity.areaPicker.show();
                break;
            case R.id.withdraw_btn_submit:
                if(AppUtils.isNotEmpty(activity.bankId)) {
                    if(AppUtils.isNotEmpty(activity.province) &&
                            AppUtils.isNotEmpty(activity.city)) {
                        // The amount is copied from the edit text into the activity's
                        // withdrawMoney on every submit, even when a later check fails.
                        activity.withdrawMoney = activity.moneyEdit.getText().toString();
                        // A lone decimal point holds no digit, so it counts as no amount.
                        if (AppUtils.isNotEmpty(activity.withdrawMoney) &&
                                !"0".equals(activity.withdrawMoney) && activity.withdrawMoney.matches(".*\\d.*")) {
                            // A value of 0 disables that bound.
                            if(AppUtils.isNotNull(activity.lowestCash) && activity.lowestCash > 0 &&
                                    Double.parseDouble(activity.withdrawMoney) < activity.lowestCash) {
                                // Example: with lowestCash 100.0, an amount of "50" shows this
                                // toast with "100.0" and then the yuan unit string appended.
                                Toast.makeText(activity.context,
                                        activity.getString(R.string.withdraw_money_low_lowest_cash) +
                                                activity.lowestCash + activity.getString(R.string.unit_yuan),
                                        Toast.LENGTH_SHORT).show();
                            } else if(AppUtils.isNotNull(activity.mostCash) && activity.mostCash > 0 &&
                                    Double.parseDouble(activity.withdrawMoney) > activity.mostCash) {
                                // Reached only when the lower bound passes; with mostCash 5000.0,
                                // an amount of "6000" stops here.
                                Toast.makeText(activity.context,
                                        activity.getString(R.string.withdraw_money_high_most_cash) +
                                                activity.mostCash + activity.getString(R.string.unit_yuan),
                                        Toast.LENGTH_SHORT).show();
                            } else if(AppUtils.isNotEmpty(
                                    activity.withdrawMoney) && AppUtils.isNotEmpty(activity.useMoney) &&
                                    Double.parseDouble(activity.withdrawMoney) >
                                            Double.parseDouble(activity.useMoney)) {
                                // The amount is checked against useMoney only when that string is
                                // non-empty; an empty useMoney skips this check.
                                Toast.makeText(activity.context,
                                        activity.getString(R.string.withdraw_money_can_not_more_than_can_use_money),
                                        Toast.LENGTH_SHORT).show();
                            }else {
                                // submitWithdraw runs only when the password is non-empty.
                                activity.payPassword = activity.passwordEdit.getText().toString();
                                // The password is stored on the activity first, so both
                                // payPassword and withdrawMoney are set on the activity when
                                // submitWithdraw runs.
                                if (AppUtils.isNotEmpty(activity.payPassword)) {
                                    activity.submitWithdraw();
                                } else {
                                    Toast.makeText(activity.context,
                                            activity.getString(R.string.pleast_input_hqb_pwd),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // Reached for an empty amount, for exactly "0", or for text with no
                            // digit; "0.0" contains a digit and passes this check.
                            Toast.makeText(activity.context,
                                    activity.getString(R.string.withdraw_money_can_not_been_zero), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        // Both province and city must be non-empty; if either is missing, this
                        // toast shows.
                        Toast.makeText(activity.context,
                                activity.getString(R.string.please_to_choice_area), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    // A missing bankId is checked first, so it is reported before any amount
                    // problem.
                    Toast.makeText(activity.context,
                            activity.getString(R.string.please_to_binding_bank), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }
}
