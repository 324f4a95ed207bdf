/*
 * Holds the views of one withdrawal record row, looked up once from itemView.
 * WithdrawRecordAdapter can then rebind a recycled row from its tag instead of calling
 * findViewById each time.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.TextView;

import com.rd.sfqz.R;

/**
 * 提现记录ViewHolder
 */
public class WithdrawViewHolder {

    // ~ Fields ========================================================================================================

    final WithdrawRecordAdapter adapter;
    public final TextView      titleView;
    public final TextView      moneyView;
    public final TextView      timeView;
    /**
     * Shows the bank name together with the card's last four characters.
     */
    public final TextView      bankCardView;
    /**
     * Takes its text, colour and background from the adapter for statuses 0 to 3.
     */
    public final TextView      statusView;
    /**
     * Root of the row the other views were found in.
     */
    public final View          itemView;

    // ~ Constructors ==================================================================================================

    /**
     * 提现记录ViewHolder的构造函数
     */
    public WithdrawViewHolder(WithdrawRecordAdapter adapter, View itemView) {
        this.adapter      = adapter;
        this.titleView    = (TextView) itemView.findViewById(R.id.list_withdraw_title);
        this.moneyView    = (TextView) itemView.findViewById(R.id.list_withdraw_money);
        this.timeView     = (TextView) itemView.findViewById(R.id.list_withdraw_time);
        this.bankCardView = (TextView) itemView.findViewById(R.id.list_withdraw_bank_card);
        this.statusView   = (TextView) itemView.findViewById(R.id.list_withdraw_status);
        this.itemView     = itemView;
    }
}
