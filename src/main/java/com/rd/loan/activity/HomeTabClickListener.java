/*
 * Click handler for a banner indicator tab: it highlights its fixed position and moves the banner
 * pager to the same page.
 */
package com.rd.loan.activity;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final int position;

    HomeTabClickListener(final HomeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.selectIndicator(position);
        activity.bannerPager.setCurrentItem(position);
    }
}
