/*
 * Gives two exits from the registration-finish screen: bind a bank card now, or skip to the main
 * tabs. Both start the next activity and then finish this one, so pressing back does not return
 * here.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.activity.account.AddBankActivity;

class RegisterFinishNavClickListener implements View.OnClickListener {
    final RegisterFinishActivity activity;

    RegisterFinishNavClickListener(RegisterFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // 去绑定银行卡
            case R.id.register_finish_btn_binding:
                intent.setClass(activity.context, AddBankActivity.class);
                // Passes "from"="register" as an extra for AddBankActivity to read.
                intent.putExtra("from", "register");
                activity.startActivity(intent);
                activity.finish();
                break;
            // 跳过绑定银行卡
            case R.id.register_finish_btn_goto:
                intent.setClass(activity.context, MainTabActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
