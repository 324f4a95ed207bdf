/*
 * Caches the views of one ticket row: the amount, its unit, the title, info and expiry texts, the
 * selection check box and the row layout that takes clicks. Each view is found once by id in the
 * constructor. TicketListAdapter keeps the holder in the row's tag. TicketRowClickListener uses
 * the same holder to flip the check box before the adapter records the choice.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.sfqz.R;

/**
 * @ClassName: TicketHolder
 * @Description:卡券列表holder
 */
public class TicketHolder {
    final TicketListAdapter owner;
    public final TextView money;
    public final TextView unit;
    public final TextView title;
    public final TextView info;
    public final TextView time;
    public final CheckBox checkBox;
    public final LinearLayout layout;
    public final View itemView;

    public TicketHolder(TicketListAdapter owner,View itemView) {
        this.owner=owner;
        this.layout=(LinearLayout) itemView.findViewById(R.id.list_ticket_ll);
        this.checkBox=(CheckBox) itemView.findViewById(R.id.list_ticket_rb);
        this.money=(TextView) itemView.findViewById(R.id.list_ticket_tv_money);
        this.unit=(TextView) itemView.findViewById(R.id.list_ticket_tv_unit);
        this.title=(TextView) itemView.findViewById(R.id.list_ticket_tv_title);
        this.info=(TextView) itemView.findViewById(R.id.list_ticket_tv_info);
        this.time=(TextView) itemView.findViewById(R.id.list_ticket_tv_time);
        this.itemView=itemView;
    }



}
