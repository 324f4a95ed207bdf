/*
 * Click handler for the friends screen. One view swaps the friend summary layout for the list
 * layout, the bar's right text requests share info, and any other id is ignored.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

import com.rd.sfqz.R;

class MyFriendsClickListener implements View.OnClickListener {
    final MyFriendsActivity activity;

    MyFriendsClickListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_friedns_ll_show_friend_list:
                // Hides friendListLayout and shows listLayout; nothing here switches them back.
                activity.friendListLayout.setVisibility(View.GONE);
                activity.listLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_bar_tv_right:
                activity.requestShareInfo(activity.context);
                break;
            default:
                break;
        }
    }
}
