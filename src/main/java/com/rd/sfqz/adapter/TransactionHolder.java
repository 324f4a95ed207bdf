/*
 * Keeps the title, money and time views of one transaction row, each found once by id, so
 * TransactionRecordAdapter can take the holder from a recycled row's tag and refill it.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.TextView;

import com.rd.sfqz.R;

/**
 * @ClassName: TransactionHolder
 * @Description:交易记录holder
 */
public class TransactionHolder {
    final TransactionRecordAdapter owner;
    public final TextView title;
    public final TextView money;
    public final TextView time;
    public final View itemView;

    public TransactionHolder(TransactionRecordAdapter owner,View itemView) {
        this.owner=owner;
        this.title=(TextView)itemView.findViewById(R.id.list_transaction_title);
        this.money=(TextView)itemView.findViewById(R.id.list_transaction_money);
        this.time=(TextView)itemView.findViewById(R.id.list_transaction_time);
        this.itemView=itemView;
    }


}
