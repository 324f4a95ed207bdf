/*
 * Keeps the title, money, time and status views of one recharge record row. The constructor finds
 * each view once by id in the item view. RechargeRecordAdapter stores the holder in the view tag,
 * so a recycled row can be refilled without new lookups.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.TextView;

import com.rd.sfqz.R;

/**
 * @ClassName: RechargeHolder
 * @Description:充值记录holder
 */
public class RechargeHolder {
    final RechargeRecordAdapter owner;
    public final TextView title;
    public final TextView money;
    public final TextView time;
    public final TextView status;
    public final View itemView;

    public RechargeHolder(RechargeRecordAdapter owner,View itemView) {
        this.owner=owner;
        this.title=(TextView)itemView.findViewById(R.id.list_recharge_title);
        this.money=(TextView)itemView.findViewById(R.id.list_recharge_money);
        this.time=(TextView)itemView.findViewById(R.id.list_recharge_time);
        this.status=(TextView)itemView.findViewById(R.id.list_recharge_status);
        this.itemView=itemView;
    }


}
