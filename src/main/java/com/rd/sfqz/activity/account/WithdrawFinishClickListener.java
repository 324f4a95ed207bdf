/*
 * Closes the withdraw finish screen when its finish button is tapped; taps on any other view given
 * this listener do nothing.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

import com.rd.sfqz.R;

class WithdrawFinishClickListener implements View.OnClickListener {

    final WithdrawFinishActivity activity;

    WithdrawFinishClickListener(WithdrawFinishActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_finish_btn:
                activity.finish();
                break;
        }
    }
}
