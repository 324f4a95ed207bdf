/*
 * Restyles the bottom tab bar after each tab change. All four icons and labels are first reset to
 * their unselected drawables and grey text. Then the tab at the TabHost's current index gets its
 * selected drawable and red text.
 */
package com.rd.loan.activity;

import android.widget.TabHost;

import com.rd.sfqz.R;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final MainTabActivity activity;

    MainTabChangeListener(final MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String id) {
        activity.homeIcon.setBackgroundResource(R.drawable.main_tab_home);
        activity.listIcon.setBackgroundResource(R.drawable.main_tab_lists);
        activity.accountIcon.setBackgroundResource(R.drawable.main_tab_account);
        activity.moreIcon.setBackgroundResource(R.drawable.main_tab_more);
        activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.app_grey_9));
        activity.listLabel.setTextColor(activity.getResources().getColor(R.color.app_grey_9));
        activity.accountLabel.setTextColor(activity.getResources().getColor(R.color.app_grey_9));
        activity.moreLabel.setTextColor(activity.getResources().getColor(R.color.app_grey_9));

        // The tab is chosen by index, not by the id argument, and indices 0 to 3 map to home,
        // lists, account and more. For example, switching to index 2 sets tab_account_select and
        // red account text. Any other index leaves every tab unselected.
        switch (activity.tabHost.getCurrentTab()) {
            case 0:
                activity.homeIcon.setBackgroundResource(R.drawable.tab_home_select);
                // The selected color is applied as a color state list, while the reset above uses
                // a plain color.
                activity.homeLabel.setTextColor(activity.getResources().getColorStateList(R.color.app_red));
                break;
            case 1:
                activity.listIcon.setBackgroundResource(R.drawable.tab_lists_select);
                activity.listLabel.setTextColor(activity.getResources().getColorStateList(R.color.app_red));
                break;
            case 2:
                activity.accountIcon.setBackgroundResource(R.drawable.tab_account_select);
                activity.accountLabel.setTextColor(activity.getResources().getColorStateList(R.color.app_red));
                break;
            case 3:
                activity.moreIcon.setBackgroundResource(R.drawable.tab_more_select);
                activity.moreLabel.setTextColor(activity.getResources().getColorStateList(R.color.app_red));
                break;
        }
    }
}
