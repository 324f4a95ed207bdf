/*
 * Shows transaction records in a list view and reuses rows through TransactionHolder tags. Each
 * bind writes the record type as the title and the formatted add time. It then picks the sign and
 * color of the amount from the record's plus_minus code.
 */
package com.rd.sfqz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.sfqz.R;
import com.rd.sfqz.model.TransactionRecordVo;
import com.rd.sfqz.util.AppUtils;

import java.util.List;

/**
 * @ClassName: TransactionRecordAdapter
 * @Description:交易记录适配器
 */
public class TransactionRecordAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TransactionRecordVo.InformationListEntity> records;


    public TransactionRecordAdapter(Context context,
                                    List<TransactionRecordVo.InformationListEntity> listRecords) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.records = listRecords;
    }

    private Resources getResources() {
        return this.context.getResources();
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionHolder holder;
        if (convertView == null) {
            // Inflated with no parent and tagged with its holder, so later binds can skip the id
            // lookups.
            convertView = inflater.inflate(R.layout.layout_list_transaction, null);
            holder = new TransactionHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TransactionHolder) convertView.getTag();
        }
        if (records.size() > 0) {
            holder.title.setText(AppUtils.toText(records.get(position).getType()));
            holder.time.setText(AppUtils.formatTime(records.get(position).getAddtime()));
            // Code 1 gives a plus sign in app_red, code 2 a minus sign in app_green, and any other
            // code the bare amount in app_red. For code 2 and an amount of 30, the text is a minus
            // sign followed by toText of 30.
            if (1 == records.get(position).getPlus_minus()) {
                holder.money.setText("+" + AppUtils.toText(records.get(position).getMoney()));
                // The color is set in every branch because a recycled row keeps the color of the
                // record it showed before.
                holder.money.setTextColor(getResources().getColor(R.color.app_red));
            } else if (2 == records.get(position).getPlus_minus()) {
                holder.money.setText("-" + AppUtils.toText(records.get(position).getMoney()));
                holder.money.setTextColor(getResources().getColor(R.color.app_green));
            } else {
                holder.money.setText(AppUtils.toText(records.get(position).getMoney()));
                holder.money.setTextColor(getResources().getColor(R.color.app_red));
            }
        }
        return convertView;
    }

}
