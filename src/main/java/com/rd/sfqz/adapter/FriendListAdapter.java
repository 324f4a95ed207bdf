/*
 * Feeds a list view with one row per friend entry from a list the caller owns. getView inflates a
 * row only when no recycled view is offered and keeps its FriendHolder in the view tag. On each
 * bind it rewrites the phone text, the reward text and the row click listener, so no value from an
 * earlier position survives.
 */
package com.rd.sfqz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.sfqz.R;
import com.rd.sfqz.model.FriendVo;
import com.rd.sfqz.util.AppUtils;

import java.util.List;

/**
 * @ClassName: FriendListAdapter
 * @Description:好友列表适配器
 */
public class FriendListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference, so changes the caller makes to the list show after the list view is told
     * to refresh.
     */
    private List<FriendVo.InformationListEntity> friends;

    public FriendListAdapter(Context context,
                             List<FriendVo.InformationListEntity> friends) {
        this.context = context;
        this.friends = friends;
        this.inflater = LayoutInflater.from(context);


    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_my_friends,
                    null);
            holder = new FriendHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FriendHolder) convertView.getTag();
        }
        if (friends.size() > 0) {
            // A new listener per bind ties the click to the entry now shown, not to the one the
            // recycled row held before.
            holder.layout.setOnClickListener(new FriendRowClickListener(friends.get(position)));
            // A phone that AppUtils.isPhone accepts is passed through hidePart with 3 and 7; any
            // other value is shown as it stands.
            holder.phone.setText(AppUtils.isPhone(friends.get(position)
                    .getPhone()) ? AppUtils
                    .hidePart(friends.get(position).getPhone(), 3, 7) : friends
                    .get(position).getPhone());
            // An award that AppUtils.isAmount rejects is shown as 0.0, followed by the yuan unit
            // string.
            holder.reward.setText((AppUtils.isAmount(friends.get(position)
                    .getTotal_award()) ? friends.get(position)
                    .getTotal_award() : "0.0")
                    + context.getString(R.string.unit_yuan));
        }
        return convertView;
    }

}
