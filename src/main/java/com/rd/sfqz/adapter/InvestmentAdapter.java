/*
 * Binds investment detail records to rows of layout_list_investment through InvestmentViewHolder.
 * A row is inflated only when none is recycled; otherwise the holder kept in the tag is reused.
 * Each row shows the loan name through AppUtils.formatValue and the repayment time through
 * AppUtils.formatDate. The money and interest strings are shown as received.
 */
package com.rd.sfqz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.sfqz.R;
import com.rd.sfqz.model.InvestmentRecordVo;
import com.rd.sfqz.util.AppUtils;

import java.util.List;

/**
 * 出借明细列表适配器
 */
public class InvestmentAdapter extends BaseAdapter {

    // ~ Fields ========================================================================================================

    private Context                                       context;
    private LayoutInflater                                inflater;
    /**
     * Kept by reference; the caller owns any changes and must notify the adapter after making
     * them.
     */
    private List<InvestmentRecordVo.InformationListEntity> records;

    // ~ Constructors ==================================================================================================

    public InvestmentAdapter(Context context, List<InvestmentRecordVo.InformationListEntity> records) {
        this.context   = context;
        this.records   = records;
        this.inflater  = LayoutInflater.from(context);
    }

    // ~ Other override 所实现接口的方法 ================================================================================

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not record ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvestmentViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_list_investment, null);
            holder      = new InvestmentViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (InvestmentViewHolder) convertView.getTag();
        }

        // The entry is reread on each call and all four texts are written, so nothing from a
        // recycled row's previous record survives.
        if (records.size() > 0) {
            holder.titleView.setText(AppUtils.formatValue(records.get(position).getBorrow_name()));
            holder.timeView.setText(AppUtils.formatDate(records.get(position).getRepay_time()));
            holder.corpusView.setText(records.get(position).getMoney());
            holder.dueIncomeView.setText(records.get(position).getInterest());
        }

        return convertView;
    }
}
