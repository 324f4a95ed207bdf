/*
 * Holds the user, time and money views of one investment record row. They are looked up once from
 * itemView when InvestmentRecordAdapter inflates the row, so later binds of the recycled row reuse
 * them.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.TextView;

import com.rd.sfqz.R;

/**
 * 投资记录ViewHolder
 */
public class InvestmentRecordViewHolder {

    // ~ Fields ========================================================================================================

    final InvestmentRecordAdapter adapter;
    public final TextView             userView;
    public final TextView             timeView;
    public final TextView             moneyView;
    /**
     * Root of the row, kept next to the three text views found inside it.
     */
    public final View                 itemView;

    // ~ Constructors ==================================================================================================

    public InvestmentRecordViewHolder(InvestmentRecordAdapter adapter, View itemView) {
        this.adapter   = adapter;
        this.userView  = (TextView) itemView.findViewById(R.id.invest_detail_bottom_tv_user);
        this.timeView  = (TextView) itemView.findViewById(R.id.invest_detail_bottom_tv_time);
        this.moneyView = (TextView) itemView.findViewById(R.id.invest_detail_bottom_tv_money);
        this.itemView  = itemView;
    }
}
