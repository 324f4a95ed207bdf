/*
 * Caches the phone, reward and clickable layout views of one friend row, so FriendListAdapter can
 * refill a recycled row without searching the view tree again. The constructor looks each view up
 * once by id in the given item view.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.sfqz.R;

/**
 * @ClassName: FriendHolder
 * @Description:好友列表holder
 */
public class FriendHolder {

    final FriendListAdapter owner;
    public final TextView phone;
    public final TextView reward;
    public final View itemView;
    public final LinearLayout layout;

    public FriendHolder(FriendListAdapter owner, View itemView) {
        this.owner = owner;
        phone = (TextView) itemView.findViewById(R.id.list_my_friends_tv_phone);
        reward = (TextView) itemView
                .findViewById(R.id.list_my_friends_tv_reward);
        layout = (LinearLayout) itemView.findViewById(R.id.list_my_friends_ll);
        this.itemView = itemView;

    }

}
