/*
 * Caches the views of one loan row of layout_list_invest: the container, the title, the three sale
 * badges, and the amount, rate and term texts with their hint labels. BorrowListAdapter builds it
 * once per inflated row and stores it in the row's tag. Later binds read these fields instead of
 * calling findViewById again.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.sfqz.R;

public class BorrowViewHolder {

    // ~ Fields ========================================================================================================

    final BorrowListAdapter adapter;
    /**
     * Root layout of the row, which the adapter hides when its list is empty.
     */
    public final RelativeLayout container;
    public final TextView       titleView;
    /**
     * With the next two, one of three badges; the adapter makes exactly one visible, chosen by
     * status and recommend_status.
     */
    public final TextView       inSaleView;
    public final TextView       hotSaleView;
    public final TextView       outSaleView;
    public final TextView       canInvestMoneyView;
    /**
     * The hint labels are only recoloured, never given text by the adapter, so their wording comes
     * from the layout.
     */
    public final TextView       canInvestHintView;
    public final TextView       aprView;
    public final TextView       timeView;
    public final TextView       timeHintView;
    public final View           itemView;

    // ~ Constructors ==================================================================================================

    public BorrowViewHolder(BorrowListAdapter adapter, View itemView) {
        this.adapter            = adapter;
        this.container           = (RelativeLayout) itemView.findViewById(R.id.list_invest_ll);
        this.titleView           = (TextView) itemView.findViewById(R.id.list_invest_title);
        this.inSaleView          = (TextView) itemView.findViewById(R.id.list_invest_in_sale);
        this.hotSaleView          = (TextView) itemView.findViewById(R.id.list_invest_hot_sale);
        this.outSaleView         = (TextView) itemView.findViewById(R.id.list_invest_out_sale);
        this.canInvestMoneyView = (TextView) itemView.findViewById(R.id.list_invest_can_invest_money);
        this.canInvestHintView  = (TextView) itemView.findViewById(R.id.list_invest_can_invest_hint);
        this.aprView           = (TextView) itemView.findViewById(R.id.list_invest_apr);
        this.timeView            = (TextView) itemView.findViewById(R.id.list_invest_time);
        this.timeHintView       = (TextView) itemView.findViewById(R.id.list_invest_time_hint);
        this.itemView            = itemView;
    }
}
