/*
 * Switches CouponsActivity between its two tabs on a header click: the rate header selects pager
 * page 0 and the voucher header selects page 1, each after updating the tab state.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

import com.rd.sfqz.R;

class TabClickListener implements View.OnClickListener {
    final CouponsActivity activity;

    TabClickListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views with any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.coupons_ll_rate:
                activity.selectRateTab();
                activity.vpPager.setCurrentItem(0);
                break;
            case R.id.coupons_ll_voucher:
                activity.selectVoucherTab();
                activity.vpPager.setCurrentItem(1);
                break;
        }
    }
}
