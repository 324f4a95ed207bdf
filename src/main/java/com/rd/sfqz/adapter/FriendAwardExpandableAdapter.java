/*
 * Shows each friend as a group of an expandable list, with a phone number and total award. That
 * friend's award entries appear as children, each with a description and amount; both levels add
 * the yuan unit. friends and children are parallel lists: the group at index i takes its children
 * from children.get(i), so both lists must keep the same order. Once children is non-empty, it
 * needs an entry for every friend. Groups and children inflate separate layouts and cache
 * FriendSecondHolder and FriendSecondItemHolder in their tags.
 */
package com.rd.sfqz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.rd.sfqz.R;
import com.rd.sfqz.model.FriendAwardDetailVo;
import com.rd.sfqz.model.FriendVo;
import com.rd.sfqz.util.AppUtils;

import java.util.List;

/**
 * 好友奖励二级下拉列表适配器
 */
public class FriendAwardExpandableAdapter extends BaseExpandableListAdapter {

    // ~ Fields ========================================================================================================

    private Context                                          context;
    private LayoutInflater                                   inflater;
    private List<FriendVo.InformationListEntity> friends;
    /**
     * One inner list per friend, indexed by group position.
     */
    private List<List<FriendAwardDetailVo.InformationListEntity>>      children;

    // ~ Constructors ==================================================================================================

    public FriendAwardExpandableAdapter(Context context, List<FriendVo.InformationListEntity> friends,
                                        List<List<FriendAwardDetailVo.InformationListEntity>> children) {
        this.context  = context;
        this.friends   = friends;
        this.children = children;
        this.inflater = LayoutInflater.from(context);
    }

    // ~ Getter / Setter ===============================================================================================

    private Resources getResources() {
        return context.getResources();
    }

    // ~ Other override 所实现接口的方法 ================================================================================

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child position, and group ids only the group position;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FriendSecondItemHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_list_my_friends_second_child, null);
            holder      = new FriendSecondItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FriendSecondItemHolder) convertView.getTag();
        }

        // The guard tests friends, not children; childPosition stays within the count that
        // getChildrenCount reports.
        if (friends.size() > 0) {
            holder.title.setText(children.get(groupPosition).get(childPosition).getContent());
            holder.money.setText(children.get(groupPosition).get(childPosition).getAward() + getResources().getString(R.string.unit_yuan));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // When AppUtils.isNotEmpty rejects children, every group reports zero children, so groups
        // can show before award details arrive.
        return AppUtils.isNotEmpty(children) ? children.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return friends.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return friends.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FriendSecondHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_list_my_friends_second, null);
            holder      = new FriendSecondHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FriendSecondHolder) convertView.getTag();
        }

        if (friends.size() > 0) {
            // The closed image is set first and is replaced by the open image only while the group
            // is collapsed. An expanded group therefore shows expdblv_closed, and a recycled row
            // always gets one of the two.
            holder.icon.setImageResource(R.drawable.expdblv_closed);
            if (!isExpanded) {
                holder.icon.setImageResource(R.drawable.expdblv_open);
            }
            holder.title.setText(friends.get(groupPosition).getPhone());
            holder.money.setText(friends.get(groupPosition).getTotal_award() + getResources().getString(R.string.unit_yuan));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when friends or children change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Award rows report as not selectable, so the list does not treat them as selectable
        // items.
        return false;
    }
}
