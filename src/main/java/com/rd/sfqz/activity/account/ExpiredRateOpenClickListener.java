/*
 * Opens CouponsExpiredActivity from CouponsActivity with the int extra "type" set to 0;
 * ExpiredVoucherOpenClickListener opens the same screen with 1.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;

class ExpiredRateOpenClickListener implements View.OnClickListener {
    final CouponsActivity activity;

    ExpiredRateOpenClickListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, CouponsExpiredActivity.class);
        intent.putExtra("type", 0);
        activity.startActivity(intent);
    }
}
