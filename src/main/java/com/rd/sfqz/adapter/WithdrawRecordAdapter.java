/*
 * Binds withdrawal records to rows of layout_list_withdraw through WithdrawViewHolder. For each
 * row, getView writes the amount with the RMB unit, the formatted time, and a bank label built
 * from the bank name and the account's last four characters. It also sets a status text, colour
 * and background chosen by status. A missing name or a missing or short account falls back to an
 * empty part. A status outside 0 to 3 clears the status text and background.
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
import com.rd.sfqz.model.WithdrawRecordVo;
import com.rd.sfqz.util.AppUtils;

import java.util.List;

/**
 * 提现记录列表适配器
 */
public class WithdrawRecordAdapter extends BaseAdapter {

    // ~ Fields ========================================================================================================

    private Context                                       context;
    private LayoutInflater                                inflater;
    /**
     * Caller-owned list, read on every call.
     */
    private List<WithdrawRecordVo.InformationListEntity> withdrawRecords;

    // ~ Constructors ==================================================================================================

    public WithdrawRecordAdapter(Context context, List<WithdrawRecordVo.InformationListEntity> withdrawRecords) {
        this.context   = context;
        this.withdrawRecords = withdrawRecords;
        this.inflater  = LayoutInflater.from(context);
    }

    // ~ Getter / Setter ===============================================================================================

    private Resources getResources() {
        return context.getResources();
    }

    // ~ Other override からのオーバライド ==============================================================================

    @Override
    public int getCount() {
        return withdrawRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return withdrawRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawViewHolder holder;

        // Inflates only when no row is recycled; otherwise reuses the holder in its tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_list_withdraw, null);
            holder      = new WithdrawViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (WithdrawViewHolder) convertView.getTag();
        }

        if (withdrawRecords.size() > 0) {
            // The RMB unit string comes before the total as formatted by AppUtils.formatValue.
            holder.moneyView.setText(getResources().getString(R.string.unit_money_rmb) + AppUtils.formatValue(withdrawRecords.get(position).getTotal()));
            holder.timeView.setText(AppUtils.formatTime(withdrawRecords.get(position).getAddtime()));
            // Starts empty, so a missing name leaves only the bracketed tail.
            String bankName="";
            if (AppUtils.isNotEmpty(withdrawRecords.get(position).getBank_name())){
                bankName=withdrawRecords.get(position).getBank_name();
            }
            String tailNumber="";
            // Both tests are needed, because substring would throw on an account shorter than four
            // characters; such an account yields an empty tail. For example, "6222020200005678"
            // gives "5678".
            if (AppUtils.isNotEmpty(withdrawRecords.get(position).getBank_account())&&withdrawRecords.get(position).getBank_account().length()>=4){
                tailNumber=withdrawRecords.get(position).getBank_account().substring(withdrawRecords.get(position).getBank_account().length()-4,withdrawRecords.get(position).getBank_account().length());
            }
            // The label is the name, an opening bracket, the tail-number prefix, the tail and a
            // closing bracket. With neither name nor account it still shows the brackets and the
            // prefix.
            holder.bankCardView.setText(bankName+"("+getResources().getString(R.string.tail_number_colon)+tailNumber+")");

            // Status indexes record_status and the two BaseVo arrays in parallel, so those need
            // matching entries for 0 to 3. Other statuses leave the status view blank, as the layout
            // gives it, also on a recycled row.
            if(withdrawRecords.get(position).getStatus() >= 0 && withdrawRecords.get(position).getStatus() <= 3) {
                holder.statusView.setText(getResources().getStringArray(R.array.record_status)[withdrawRecords.get(position).getStatus()]);
                holder.statusView.setTextColor(getResources().getColor(BaseVo.RECORD_STATUS_COLOR[withdrawRecords.get(position).getStatus()]));
                holder.statusView.setBackgroundDrawable(getResources().getDrawable(BaseVo.RECORD_STATUS_IMG[withdrawRecords.get(position).getStatus()]));
            } else {
                holder.statusView.setText("");
                holder.statusView.setBackgroundDrawable(null);
            }
        }

        return convertView;
    }
}
