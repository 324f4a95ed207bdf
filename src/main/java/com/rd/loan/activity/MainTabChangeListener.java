package com.rd.loan.activity;

import android.widget.TabHost;

import com.rd.sfqz.R;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final MainTabActivity activity;

    MainTabChangeListener(final MainTabActivity activity) {
        this.activity = activity;
    }

    /**
     * The id argument is ignored. The selected tab comes from tabHost.getCurrentTab().
     */
    @Override
    public void onTabChanged(String id) {
        // All four icons and labels are reset to the unselected look first, so only the current
        // tab ends up highlighted.
        activity.homeTabIcon.setBackgroundResource(R.drawable.main_tab_home);
        activity.listsTabIcon.setBackgroundResource(R.drawable.main_tab_lists);
        activity.accountTabIcon.setBackgroundResource(R.drawable.main_tab_account);
        activity.moreTabIcon.setBackgroundResource(R.drawable.main_tab_more);
        activity.homeTabText.setTextColor(activity.getResources().getColor(R.color.app_grey_9));
        activity.listsTabText.setTextColor(activity.getResources().getColor(R.color.app_grey_9));
        activity.accountTabText.setTextColor(activity.getResources().getColor(R.color.app_grey_9));
        activity.moreTabText.setTextColor(activity.getResources().getColor(R.color.app_grey_9));

        // Indexes 0 to 3 map to home, lists, account and more. Any other index leaves every tab
        // unselected.
        switch (activity.tabHost.getCurrentTab()) {
            case 0:
                activity.homeTabIcon.setBackgroundResource(R.drawable.tab_home_select);
                activity.homeTabText.setTextColor(activity.getResources().getColorStateList(R.color.app_red));
                break;
            case 1:
                activity.listsTabIcon.setBackgroundResource(R.drawable.tab_lists_select);
                activity.listsTabText.setTextColor(activity.getResources().getColorStateList(R.color.app_red));
                break;
            case 2:
                activity.accountTabIcon.setBackgroundResource(R.drawable.tab_account_select);
                activity.accountTabText.setTextColor(activity.getResources().getColorStateList(R.color.app_red));
                break;
            case 3:
                activity.moreTabIcon.setBackgroundResource(R.drawable.tab_more_select);
                activity.moreTabText.setTextColor(activity.getResources().getColorStateList(R.color.app_red));
                break;
        }
    }
}
