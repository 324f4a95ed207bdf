/*
 * Keeps the title and time views of one notice row, each found once by id, so NoticeListAdapter
 * can rebind a recycled row by setting text only.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.TextView;

import com.rd.sfqz.R;

/**
 * @ClassName: NoticeHolder
 * @Description:公告列表holder
 */
public class NoticeHolder {
    final NoticeListAdapter owner;
    public final TextView title;
    public final TextView time;
    public final View itemView;

    public NoticeHolder(NoticeListAdapter owner, View itemView) {
        this.owner = owner;
        this.title = (TextView) itemView.findViewById(R.id.notice_title);
        this.time = (TextView) itemView.findViewById(R.id.notice_time);
        this.itemView = itemView;
    }

}
