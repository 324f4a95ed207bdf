/*
 * Asks the friends screen to request its share information whenever the view it is attached to is
 * clicked; the clicked view itself is not examined.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

/**
 * 我的好友OnClickListener
 */
class MyFriendClickListener implements View.OnClickListener {
    final MyFriendSecondActivity activity;

    /**
     * 我的好友OnClickListener
     *
     * @param mActivity 我的好友Activity
     */
    MyFriendClickListener(MyFriendSecondActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        activity.requestShareInfo(activity.context);
    }
}
