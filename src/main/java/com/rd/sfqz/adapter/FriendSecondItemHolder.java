/*
 * Holds the icon, title and money views of one row for FriendAwardExpandableAdapter, each found
 * once by id. It looks up the same three ids as FriendSecondHolder, so both fit any layout that
 * has those ids.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.sfqz.R;

public class FriendSecondItemHolder {
    final FriendAwardExpandableAdapter owner;
    public final ImageView icon;
    public final TextView title;
    public final TextView money;
    public final View itemView;

    public FriendSecondItemHolder(FriendAwardExpandableAdapter owner,View itemView) {
        this.owner=owner;
        icon=(ImageView) itemView.findViewById(R.id.list_my_friends_second_iv);
        title = (TextView) itemView.findViewById(R.id.list_my_friends_second_tv_title);
        money = (TextView) itemView.findViewById(R.id.list_my_friends_second_tv_money);
        this.itemView=itemView;
    }
}
