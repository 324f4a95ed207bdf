/*
 * Opens CouponsExpiredActivity from CouponsActivity with the int extra "type" set to 1;
 * ExpiredRateOpenClickListener opens the same screen with 0.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;

class ExpiredVoucherOpenClickListener implements View.OnClickListener {
    final CouponsActivity activity;

    ExpiredVoucherOpenClickListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, CouponsExpiredActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
}
