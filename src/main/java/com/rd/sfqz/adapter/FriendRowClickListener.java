/*
 * Click handler bound to one friend row. Each instance keeps the FriendVo entry it was made for
 * and opens MyFriendSecondActivity with that friend's id, phone and total award.
 */
package com.rd.sfqz.adapter;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.activity.account.MyFriendSecondActivity;
import com.rd.sfqz.model.FriendVo;

/**
 * @ClassName: FriendRowClickListener
 * @Description:点击好友行，打开该好友的奖励明细
 */
class FriendRowClickListener implements View.OnClickListener {
    final FriendVo.InformationListEntity friend;

    FriendRowClickListener(FriendVo.InformationListEntity friend) {
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        // Uses the clicked view's own Context, so no activity reference is kept.
        Intent intent = new Intent(v.getContext(), MyFriendSecondActivity.class);
        intent.putExtra("id", friend.getId());
        intent.putExtra("phone", friend.getPhone());
        intent.putExtra("total", friend.getTotal_award());
        v.getContext().startActivity(intent);
    }
}
