/*
 * Holds the icon, title and money views of one row built for FriendAwardExpandableAdapter. Each
 * view is found once by id in the constructor, so rebinding a recycled row only sets values and
 * does not search the view tree.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.sfqz.R;

public class FriendSecondHolder {
    final FriendAwardExpandableAdapter owner;
    public final ImageView icon;
    public final TextView  title;
    public final TextView money;
    public final View itemView;

    public FriendSecondHolder(FriendAwardExpandableAdapter owner,View itemView) {
        this.owner=owner;
        icon=(ImageView) itemView.findViewById(R.id.list_my_friends_second_iv);
        title = (TextView) itemView.findViewById(R.id.list_my_friends_second_tv_title);
        money = (TextView) itemView.findViewById(R.id.list_my_friends_second_tv_money);
        this.itemView=itemView;
    }
}
