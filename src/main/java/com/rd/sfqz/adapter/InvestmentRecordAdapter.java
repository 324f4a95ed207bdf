/*
 * Binds investment records to rows of layout_list_invest_detail_bottom, showing who invested, when
 * and how much. getView reuses the InvestmentRecordViewHolder from a recycled row's tag, or
 * inflates a new row. It then fills in the masked phone, the formatted add time and the money
 * string for the entry at that position.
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
 * 投资记录列表适配器
 */
public class InvestmentRecordAdapter extends BaseAdapter {

    // ~ Fields ========================================================================================================

    private Context                                       context;
    private LayoutInflater                                inflater;
    /**
     * Same record type that InvestmentAdapter uses, but this adapter reads phone, addtime and
     * money from it.
     */
    private List<InvestmentRecordVo.InformationListEntity> records;

    // ~ Constructors ==================================================================================================

    public InvestmentRecordAdapter(Context context, List<InvestmentRecordVo.InformationListEntity> records) {
        this.context  = context;
        this.inflater = LayoutInflater.from(context);
        this.records   = records;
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
        InvestmentRecordViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_list_invest_detail_bottom, null);
            holder      = new InvestmentRecordViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (InvestmentRecordViewHolder) convertView.getTag();
        }

        if (records.size() > 0) {
            // The phone goes through AppUtils.maskPhone with the bounds 3 and 7 instead of being
            // shown as received.
            holder.userView.setText(AppUtils.maskPhone(records.get(position).getPhone(), 3, 7));
            holder.timeView.setText(AppUtils.formatTime(records.get(position).getAddtime()));
            holder.moneyView.setText(records.get(position).getMoney());
        }

        return convertView;
    }
}
