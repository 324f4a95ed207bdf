/*
 * Supplies one row per notice to a list view. When a recycled row is offered, getView takes its
 * NoticeHolder back from the view tag; otherwise it inflates layout_list_notice and tags the new
 * row. It then writes the title and the time formatted by AppUtils.formatTime.
 */
package com.rd.sfqz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.sfqz.R;
import com.rd.sfqz.model.NoticeVo;
import com.rd.sfqz.util.AppUtils;

import java.util.List;

/**
 * @ClassName: NoticeListAdapter
 * @Description:公告列表适配器
 */
public class NoticeListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<NoticeVo.InformationListEntity> notices;

    public NoticeListAdapter(Context context, List<NoticeVo.InformationListEntity> notices) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.notices = notices;

    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when entries are inserted or removed and
        // cannot follow one notice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_notice, null);
            holder = new NoticeHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NoticeHolder) convertView.getTag();
        }
        // Both texts are set on every bind, which overwrites whatever a recycled row showed.
        holder.title.setText(notices.get(position).getTitle());
        holder.time.setText(AppUtils.formatTime(notices.get(position).getAddtime()));
        return convertView;
    }

}
