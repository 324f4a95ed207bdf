/*
 * Holds the title, time, principal and due income views of one investment detail row. They are
 * found once from itemView, so InvestmentAdapter can rebind a recycled row straight from its tag.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.TextView;

import com.rd.sfqz.R;

/**
 * 出借明细列表ViewHolder
 */
public class InvestmentViewHolder {

    // ~ Fields ========================================================================================================

    final InvestmentAdapter adapter;
    public final TextView     titleView;
    public final TextView     timeView;
    /**
     * Filled with the record's money; dueIncomeView takes its interest.
     */
    public final TextView     corpusView;
    public final TextView     dueIncomeView;
    /**
     * Root of the inflated row that the four views were found in.
     */
    public final View         itemView;

    // ~ Constructors ==================================================================================================

    public InvestmentViewHolder(InvestmentAdapter adapter, View itemView) {
        this.adapter       = adapter;
        this.titleView     = (TextView) itemView.findViewById(R.id.list_investment_title);
        this.timeView      = (TextView) itemView.findViewById(R.id.list_investment_time);
        this.corpusView    = (TextView) itemView.findViewById(R.id.list_investment_corpus);
        this.dueIncomeView = (TextView) itemView.findViewById(R.id.list_investment_due_income);
        this.itemView      = itemView;
    }
}
