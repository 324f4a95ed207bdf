/*
 * Binds loan listing entries to rows of layout_list_invest through BorrowViewHolder. For each row,
 * getView sets the title and then picks one of three sale badges and a colour scheme from the
 * entry's status. It then writes the available amount, the rate with a percent unit, and the term
 * in months or days. Every badge is hidden first and all six text colours are set in both
 * branches, so a recycled row never keeps the look of the loan it showed before.
 */
package com.rd.sfqz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.sfqz.R;
import com.rd.sfqz.model.BorrowListVo;
import com.rd.sfqz.util.AppUtils;

import java.util.List;

/**
 * 出借列表
 */
public class BorrowListAdapter extends BaseAdapter {

    // ~ Fields ========================================================================================================

    private Context               context;
    private LayoutInflater        inflater;
    /**
     * The caller's list, read on every call; the row count follows its size.
     */
    private List<BorrowListVo.InformationListEntity> investList;

    // ~ Constructors ==================================================================================================

    public BorrowListAdapter(Context context, List<BorrowListVo.InformationListEntity> investList) {
        this.context  = context;
        this.inflater = LayoutInflater.from(context);
        this.investList = investList;
    }

    // ~ Getter / Setter ===============================================================================================

    private Resources getResources() {
        return context.getResources();
    }

    // ~ Other override 所实现接口的方法 ================================================================================

    @Override
    public int getCount() {
        return investList.size();
    }

    @Override
    public Object getItem(int position) {
        return investList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BorrowViewHolder holder;

        // Inflates only when there is nothing to recycle; otherwise the holder stored in the tag
        // is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_invest, null);
            holder      = new BorrowViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BorrowViewHolder) convertView.getTag();
        }

        if (investList.size() > 0) {
            holder.titleView.setText(investList.get(position).getTitle());
            // All three badges are hidden before the switch turns exactly one of them back on.
            holder.inSaleView.setVisibility(View.GONE);
            holder.hotSaleView.setVisibility(View.GONE);
            holder.outSaleView.setVisibility(View.GONE);

            // Status 1 is the only open state; every other value, known or not, falls into the
            // ended look.
            switch (investList.get(position).getStatus()) {
                case 1:
                    // 出借中
                    if (1 == investList.get(position).getRecommend_status()) {
                        holder.hotSaleView.setVisibility(View.VISIBLE);
                    } else {
                        holder.inSaleView.setVisibility(View.VISIBLE);
                    }

                    holder.titleView.setTextColor(getResources().getColor(R.color.app_grey_3));
                    holder.canInvestMoneyView.setTextColor(getResources().getColor(R.color.app_grey_3));
                    holder.canInvestHintView.setTextColor(getResources().getColor(R.color.app_grey_3));
                    // While open, only the rate is red. Ended rows grey every text, including the
                    // rate.
                    holder.aprView.setTextColor(getResources().getColor(R.color.app_red));
                    holder.timeView.setTextColor(getResources().getColor(R.color.app_grey_3));
                    holder.timeHintView.setTextColor(getResources().getColor(R.color.app_grey_3));
                    break;
                default:
                    // 结束
                    holder.outSaleView.setVisibility(View.VISIBLE);
                    holder.titleView.setTextColor(getResources().getColor(R.color.app_grey_9));
                    holder.canInvestMoneyView.setTextColor(getResources().getColor(R.color.app_grey_9));
                    holder.canInvestHintView.setTextColor(getResources().getColor(R.color.app_grey_9));
                    holder.aprView.setTextColor(getResources().getColor(R.color.app_grey_9));
                    holder.timeView.setTextColor(getResources().getColor(R.color.app_grey_9));
                    holder.timeHintView.setTextColor(getResources().getColor(R.color.app_grey_9));
                    break;
            }

            holder.canInvestMoneyView.setText(AppUtils.formatOther(investList.get(position).getOther()));
            // The rate text is AppUtils.formatRate of apr followed by the unit_percent string
            // resource.
            holder.aprView.setText(AppUtils.formatRate(investList.get(position).getApr()) + getResources().getString(R.string.unit_percent));
            //0、月标，1、天标
            if (investList.get(position).getIsday() == 0){
                holder.timeView.setText(investList.get(position).getTime_limit() + getResources().getString(R.string.unit_a_month));
            }else{
                holder.timeView.setText(investList.get(position).getTime_limit_day() + getResources().getString(R.string.unit_day));
            }

        } else {
            // Reached only if the list is empty when a row is requested; it hides the row's
            // container.
            holder.container.setVisibility(View.GONE);
        }

        return convertView;
    }
}
