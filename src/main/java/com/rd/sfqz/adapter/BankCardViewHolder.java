/*
 * Holds the card background layout and card number view of one bank card row. They are found once
 * when BankCardAdapter inflates the row, so recycled rows skip findViewById.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.sfqz.R;

public class BankCardViewHolder {

    // ~ Fields ========================================================================================================

    final BankCardAdapter adapter;
    public final LinearLayout cardLayout;//银行卡背景样式
    public final TextView     cardNumberView;//银行卡尾号
    /**
     * The row's root view, kept next to the two children found inside it.
     */
    public final View     itemView;

    // ~ Constructors ==================================================================================================

    public BankCardViewHolder(BankCardAdapter adapter, View itemView) {
        this.adapter        = adapter;
        this.cardLayout=(LinearLayout) itemView.findViewById(R.id.list_bank_ll_card);
        this.cardNumberView = (TextView) itemView.findViewById(R.id.list_bank_tv_card_number);
        this.itemView       = itemView;
    }
}
