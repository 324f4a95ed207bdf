/*
 * Shows recharge records in a list view, one recycled row per record. getView fills in the payment
 * title, the amount after the currency unit string and the formatted add time. It also sets a
 * status label whose text, color and background come from three tables indexed by the status code.
 * The record list belongs to the caller and is read on every call.
 */
package com.rd.sfqz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.RechargeRecordVo;
import com.rd.sfqz.util.AppUtils;

import java.util.List;

/**
 * @ClassName: RechargeRecordAdapter
 * @Description:充值记录适配器
 */
public class RechargeRecordAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<RechargeRecordVo.InformationListEntity> records;

    public RechargeRecordAdapter(Context context,
                                 List<RechargeRecordVo.InformationListEntity> records) {
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Looks the resources up through the context on each call instead of caching them.
     */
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
        // The position doubles as the id, so an id is only valid until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeHolder holder;
        if (convertView == null) {
            // Inflated without a parent, since the list view attaches the row itself. The holder
            // is tagged on the view so the else branch can take it back.
            convertView = inflater.inflate(R.layout.layout_list_recharge, null);
            holder = new RechargeHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (RechargeHolder) convertView.getTag();

        }
        if (records.size() > 0) {
            holder.title.setText(AppUtils.toText(records.get(position)
                    .getPayment()));
            // The unit string comes first, then AppUtils.toText of the amount. An amount of 100
            // reads as the unit followed by the text toText gives for 100.
            holder.money.setText(getResources().getString(R.string.unit_money_rmb)
                    + AppUtils.toText(records.get(position).getMoney()));
            holder.time.setText(AppUtils.formatTime(records.get(position)
                    .getAddtime()));
            // Status 0 to 3 indexes record_status, RECORD_STATUS_COLOR and RECORD_STATUS_IMG
            // alike; all three need at least four entries in the same order. Outside that range
            // the status view is blank, as the layout gives it, also on a recycled row.
            if (records.get(position).getStatus() >= 0
                    && records.get(position).getStatus() <= 3) {
                holder.status.setText(getResources().getStringArray(R.array.record_status)[records
                        .get(position).getStatus()]);
                holder.status.setTextColor(getResources().getColor(BaseVo.RECORD_STATUS_COLOR[records.get(position).getStatus()]));
                holder.status.setBackgroundDrawable(getResources().getDrawable(BaseVo.RECORD_STATUS_IMG[records.get(position).getStatus()]));
            } else {
                holder.status.setText("");
                holder.status.setBackgroundDrawable(null);
            }
        }
        return convertView;
    }

}
